/*
 * Draws a content block with the first entry in FormsConfig.components whose canRender accepts it,
 * passing along the theme scope and modifier, plus a remembered padding that drops to zero for
 * image blocks meant to fill the available size.
 */
package app.bridge.blocks

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.torrotra.BridgeThemeScope
import app.torrotra.FormsConfig
import com.cysanix.bridge.core.domain.models.ContentBlock
import timber.log.Timber

@Composable
fun BridgeBlockLayout(
    scope: BridgeThemeScope,
    contentBlock: ContentBlock,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues,
    fillContentSize: Boolean = true
) {
    // Order in FormsConfig.components matters: when several components accept the same block, only
    // the earliest one renders it.
    val uiComponent = FormsConfig.components.firstOrNull { it.canRender(contentBlock) }
    // When no component matches, nothing is drawn and Timber gets a warning instead.
    uiComponent?.render(
        scope = scope,
        contentBlock = contentBlock,
        modifier = modifier,
        contentPadding = remember(contentPadding, fillContentSize, contentBlock) {
            // An ImageBlock with fillContentSize false keeps the caller's padding, like every
            // other block type.
            if (contentBlock is ContentBlock.ImageBlock && fillContentSize) {
                PaddingValues(0.dp)
            } else {
                contentPadding
            }
        }
    ) ?: Timber.w("No BridgeUiComponent found for $contentBlock")
}
