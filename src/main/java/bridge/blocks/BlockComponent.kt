/*
 * Base for content-block renderers: a subclass supplies a BlockHandler spec, canRender defers to
 * spec.canHandle, and render draws a block in Compose with the given theme scope, modifier and
 * padding.
 */
package bridge.blocks

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.torrotra.BridgeThemeScope
import blocks.BlockHandler
import com.cysanix.bridge.core.domain.models.ContentBlock

abstract class BlockComponent {
    abstract val spec: BlockHandler
    fun canRender(block: ContentBlock): Boolean = spec.canHandle(block)
    @Composable
    abstract fun render(
        scope: BridgeThemeScope,
        contentBlock: ContentBlock,
        modifier: Modifier,
        contentPadding: PaddingValues,
    )
}
