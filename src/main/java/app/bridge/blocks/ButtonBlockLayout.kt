/*
 * Renders a button content block as a full-width Material button. Its shape, background color,
 * padding and text styling come from a style object, which defaults to the theme's button block
 * style. Tapping it passes the block's link and deep link to searchHandler.
 */
package app.bridge.blocks

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cysanix.bridge.core.domain.models.ContentBlock
import app.utils.searchHandler
import app.torrotra.BridgeThemeScope
import app.torrotra.BridgeTheme
import app.torrotra.rememberTextTransform

private val sampleBlock = ContentBlock.ButtonBlock(
    id = "2",
    clientId = "client",
    title = "Button title",
    link = "https://thisisalink.com",
    deepLink = null,
    openInNewTab = null
)

@Composable
fun renderButton(
    scope: BridgeThemeScope,
    block: ContentBlock.ButtonBlock,
    modifier: Modifier = Modifier,
    style: BridgeButtonBlockStyle = BridgeTheme.styles.buttonBlockStyle
) {
    Button(
        onClick = { searchHandler(block.link, block.deepLink) },
        modifier = modifier.fillMaxWidth(),
        shape = style.shape,
        colors = ButtonDefaults.buttonColors(backgroundColor = style.backgroundColor),
        contentPadding = style.contentPadding
    ) {
        // A null title shows as empty text, after the style's textTransform has been applied.
        Text(
            text = block.title.orEmpty().rememberTextTransform(style.textTransform),
            style = style.textStyle
        )
    }
}
