/*
 * Renders a collection content block by handing its inner content to BridgeBlockLayout, inside a
 * Box that carries the caller's modifier.
 */
package app.bridge.blocks

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.torrotra.BridgeThemeScope
import com.cysanix.bridge.core.domain.models.ContentBlock

@Composable
internal fun renderCollectionBlock(
    scope: BridgeThemeScope,
    block: ContentBlock.CollectionContentBlock,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier) {
        // For example, level 0 gives a 16dp start padding, level 1 gives 32dp and level 2 gives
        // 48dp, while the end padding stays at 16dp.
        BridgeBlockLayout(
            scope,
            contentBlock = block.content,
            // Nested collections are indented by their level
            contentPadding = PaddingValues(start = (block.level * 16 + 16).dp, end = 16.dp),
        )
    }
}
