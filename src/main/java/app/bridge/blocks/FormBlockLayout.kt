/*
 * Draws a form block with colours, fonts and corner shapes taken from the block's own theme,
 * falling back to BridgeTheme whenever the theme is null or toColorOrNull gives null. The block's
 * state decides both whether the button is enabled and which label it shows. A click sends an
 * OpenFormEvent carrying the block and its clientId through FormsConfig.dispatchEvent.
 */
package app.bridge.blocks

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.navigation.events.NavigationEvent
import app.torrotra.BridgeTheme
import app.torrotra.BridgeThemeScope
import app.torrotra.FormsConfig
import app.torrotra.bridgeThemeTextStyle
import app.torrotra.toColorOrNull
import bridge.ui.layouts.BridgeSponsorLayout
import com.cysanix.bridge.core.domain.models.BridgeThemeRadius
import com.cysanix.bridge.core.domain.models.ContentBlock
import image.ImageParameters
import images.ui.AsyncImageLayout

/**
 * A form card, themed like a poll card from the form's own theme: its hero image, title and
 * description, and a button that opens the form while it is open.
 */
@Composable
fun BridgeThemeScope.FormBlock(
    contentBlock: ContentBlock.FormBlock,
    modifier: Modifier = Modifier,
) {
    val theme = contentBlock.theme
    val backgroundColor = theme?.backgroundColor?.toColorOrNull() ?: BridgeTheme.colors.backgroundSecondary
    // SMOOTH and PILL both give the card 4 dp corners; only the button tells them apart. A null
    // theme or any other radius leaves square corners.
    val corners = when (theme?.backgroundRadius) {
        BridgeThemeRadius.SMOOTH, BridgeThemeRadius.PILL -> RoundedCornerShape(4.dp)
        else -> RectangleShape
    }
    // A null colour means no border: the border modifier is added only when the colour resolves,
    // and it follows the same shape as the clip.
    val borderColor = theme?.backgroundBorderColor?.toColorOrNull()
    val state = contentBlock.state

    // clip comes first so the border and background after it are drawn inside the rounded shape.
    Column(
        modifier = modifier
            .clip(corners)
            .then(if (borderColor != null) Modifier.border(1.dp, borderColor, corners) else Modifier)
            .background(color = backgroundColor),
    ) {
        // The image source is tried in order: video thumbnail, thumbnail URL, image URL. With no
        // hero, or all three null, no image is drawn and the 16 dp spacer opens the card.
        val hero = contentBlock.heroMedia
        (hero?.videoThumbnail ?: hero?.thumbnailUrl ?: hero?.imageUrl)?.let {
            AsyncImageLayout(
                modifier = Modifier.fillMaxWidth(),
                url = it,
                resizeBridgeImages = true,
                imageParameters = ImageParameters(null, contentScale = ContentScale.FillWidth),
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        contentBlock.title?.let {
            Text(
                modifier = Modifier.padding(horizontal = 16.dp),
                text = it,
                style = bridgeThemeTextStyle(theme?.titleFont, theme?.titleFontColor?.toColorOrNull() ?: BridgeTheme.colors.textPrimary),
            )
            Spacer(modifier = Modifier.height(8.dp))
        }

        contentBlock.description?.let {
            Text(
                modifier = Modifier.padding(horizontal = 16.dp),
                text = it,
                style = bridgeThemeTextStyle(theme?.captionFont, theme?.captionFontColor?.toColorOrNull() ?: BridgeTheme.colors.textPrimary),
            )
            Spacer(modifier = Modifier.height(8.dp))
        }

        // With the 8 dp after a title or description this leaves 16 dp above the button; with
        // neither present there is only 8 dp after the top spacer.
        Spacer(modifier = Modifier.height(8.dp))

        // buttonBackground also gives the disabled colour at 38% alpha, and it is the border
        // colour whenever buttonBorderColor is set but does not resolve.
        val buttonBackground = theme?.buttonBackgroundColor?.toColorOrNull() ?: BridgeTheme.colors.primary
        // Unlike the card, PILL here becomes a CircleShape, rounding the button's ends fully.
        val buttonCorners = when (theme?.buttonRadius) {
            BridgeThemeRadius.SMOOTH -> RoundedCornerShape(4.dp)
            BridgeThemeRadius.PILL -> CircleShape
            else -> RectangleShape
        }
        // Only an open form can be entered; before and after its dates the button says so.
        Button(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            onClick = { FormsConfig.dispatchEvent(NavigationEvent.OpenFormEvent(contentBlock, contentBlock.clientId)) },
            enabled = state == ContentBlock.FormBlock.State.OPENED,
            shape = buttonCorners,
            border = theme?.buttonBorderColor?.let { BorderStroke(1.dp, it.toColorOrNull() ?: buttonBackground) },
            colors = ButtonDefaults.buttonColors(
                backgroundColor = buttonBackground,
                disabledBackgroundColor = buttonBackground.copy(alpha = 0.38f),
            ),
        ) {
            // The when lists all three states with no else branch, so it stays exhaustive only
            // while State has exactly these values.
            Text(
                text = stringResource(
                    when (state) {
                        ContentBlock.FormBlock.State.PENDING_OPEN -> R.string.form_button_pending
                        ContentBlock.FormBlock.State.OPENED -> R.string.form_button_open
                        ContentBlock.FormBlock.State.CLOSED -> R.string.form_button_closed
                    }
                ),
                style = bridgeThemeTextStyle(theme?.buttonFont, theme?.buttonFontColor?.toColorOrNull() ?: BridgeTheme.colors.textPrimary),
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        // The sponsor is right-aligned beneath the button, outside the 16 dp horizontal inset used
        // by the text.
        contentBlock.sponsor?.let {
            BridgeSponsorLayout(
                Modifier.padding(8.dp).wrapContentWidth().align(Alignment.End),
                listOf(it),
                BridgeTheme.typography.caption,
            )
        }
    }
}
