package app.bridge.blocks

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.torrotra.BridgeScope
import app.torrotra.FormsConfig
import com.cysanix.bridge.core.domain.models.ContentBlock
import k2.g_2
import z.a0_2

@Composable
fun BridgeBlockLayout(
    scope: BridgeScope,
    contentBlock: ContentBlock,
    modifier: Modifier = Modifier,
    contentPadding: a0_2,
    fillContentSize: Boolean = true
) {
    // The first component whose canRender accepts the block wins, so list order sets priority.
    val uiComponent = FormsConfig.components.firstOrNull { it.canRender(contentBlock) }
    // When no component matches, nothing is drawn and rs.a_2.g gets a message instead.
    uiComponent?.render(
        scope = scope,
        contentBlock = contentBlock,
        modifier = modifier,
        contentPadding = remember(contentPadding, fillContentSize, contentBlock) {
            // Image blocks drop all padding when fillContentSize is true; the other blocks keep
            // contentPadding.
            if (contentBlock is ContentBlock.ImageBlock && fillContentSize) {
                PaddingValues(g_2(0f))
            } else {
                contentPadding
            }
        }
    ) ?: rs.a_2.g("No BridgeUiComponent found for $contentBlock")
}
