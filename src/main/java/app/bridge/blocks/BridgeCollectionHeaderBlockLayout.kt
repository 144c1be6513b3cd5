/*
 * Renders a collection header block as one Text whose start padding grows with the block's level,
 * choosing the main title style for the top header and the subtitle style otherwise.
 */
package app.bridge.blocks

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.torrotra.BridgeThemeScope
import app.torrotra.BridgeTheme
import com.cysanix.bridge.core.domain.models.ContentBlock

@Composable
fun BridgeCollectionHeaderBlockLayout(
    scope: BridgeThemeScope,
    block: ContentBlock.CollectionHeaderBlock,
    modifier: Modifier = Modifier,
    style: BridgeCollectionHeaderBlockStyle = BridgeTheme.styles.collectionHeaderBlockStyle
) {
    // A null title still produces a Text, with empty content.
    val unwrappableText = block.title ?: ""
    // Start padding is level × 16 dp, so level 2 gives 32 dp; non-top headers always get 22 sp,
    // overriding the subtitle style's own size.
    Text(
        text = unwrappableText,
        // Nested headers are indented by their level
        modifier = modifier.padding(
            start = (block.level * 16).dp,
            top = 0.dp,
            end = 16.dp,
            bottom = 0.dp
        ),
        style = if (block.isTopCollectionHeader) style.collectionMainTitleTextStyle else style.collectionSubTitleTextStyle.copy(
            fontSize = 22.sp
        )
    )
}
