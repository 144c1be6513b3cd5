package app.bridge.blocks

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cysanix.bridge.core.domain.models.ContentBlock
import navigation.searchHandler
import app.resource.BlockScope
import app.resource.BridgeTheme
import app.resource.transformText

private val sampleBlock = ContentBlock.ButtonBlock(
    id = "2",
    subtype = "client",
    title = "Button title",
    link = "https://thisisalink.com",
    deepLink = null,
    analytics = null
)

@Composable
fun renderButton(
    scope: BlockScope,
    block: ContentBlock.ButtonBlock,
    modifier: Modifier = Modifier,
    style: BridgeButtonBlockStyle = BridgeTheme.blockStyles.buttonBlockStyle
) {
    Button(
        onClick = { searchHandler(block.link, block.deepLink) },
        modifier = modifier.fillMaxWidth(),
        shape = style.shape,
        colors = ButtonDefaults.buttonColors(backgroundColor = style.backgroundColor),
        contentPadding = style.contentPadding
    ) {
        Text(
            text = transformText(block.title.orEmpty(), style.textTransform),
            style = style.textStyle
        )
    }
}
