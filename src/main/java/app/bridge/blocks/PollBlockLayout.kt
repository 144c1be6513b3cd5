/*
 * Renders a poll content block as a themed card: an optional hero image that can open a video, an
 * optional sponsor image, a label, a status line, a full-width action button and an optional
 * sponsor footer. Each colour, font and corner setting is read from block.uiConfig.theme and falls
 * back to a BridgeTheme default when it is missing or its colour string does not parse. The
 * resolved poll state drives the status text, the button label and whether the button is enabled.
 * Taps never navigate directly; they hand NavigationEvents to FormsConfig.dispatchEvent.
 */
package app.bridge.blocks

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.navigation.events.NavigationEvent
import app.torrotra.BridgeTheme
import app.torrotra.BridgeThemeScope
import app.torrotra.bridgeThemeTextStyle
import app.torrotra.toColorOrNull
import app.torrotra.FormsConfig
import app.torrotra.PollState
import app.torrotra.PollStateResolver
import app.torrotra.PollTextFormatter
import app.torrotra.R
import bridge.ui.layouts.BridgeSponsorLayout
import app.util2.containsValue
import com.cysanix.bridge.core.domain.models.BridgeThemeRadius
import com.cysanix.bridge.core.domain.models.ContentBlock
import image.ImageParameters
import images.ui.AsyncImageLayout

@Composable
fun PollBlockLayout(
    scope: BridgeThemeScope,
    block: ContentBlock.PollBlock,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val resources = context.resources

    // The state is resolved again on every recomposition rather than remembered, so the status
    // line, label and enabled flag follow the current block contents.
    val pollState = PollStateResolver.resolveState(block)

    val backgroundColor = block.uiConfig?.theme?.backgroundColor?.let { it.toColorOrNull() }
        ?: BridgeTheme.colors.backgroundSecondary

    // For the card, SMOOTH and PILL both give 4dp corners; only the button gives PILL a fully
    // rounded shape.
    val corners = when(block.uiConfig?.theme?.backgroundRadius) {
        BridgeThemeRadius.SMOOTH, BridgeThemeRadius.PILL -> RoundedCornerShape(4.dp)
        else -> RectangleShape
    }

    val borderColor = block.uiConfig?.theme?.backgroundBorderColor?.let {
        it.toColorOrNull()
    }

    // Clipping comes first so the background and hero image are cut to the card shape, and the
    // border is added only when its colour string parsed.
    Column(
        modifier = modifier
            .clip(corners)
            .then(if (borderColor != null) Modifier.border(1.dp, borderColor, corners) else Modifier)
            .background(color = backgroundColor),
    ) {
        // Keyed on heroMedia, so the URL is picked again only when the media changes; the order of
        // preference is video thumbnail, then thumbnail, then image URL.
        val imageUrl = remember(block.heroMedia) {
            block.heroMedia?.videoThumbnail ?: block.heroMedia?.thumbnailUrl ?: block.heroMedia?.imageUrl
        }
        // With no heroMedia the event is null, which disables the click on the hero box.
        val event = remember(block.heroMedia) { block.heroMedia?.let { NavigationEvent.VideoEvent.fromHeroBlock(it) } }
        // If none of the three URLs is present, the whole hero box is skipped, including the click
        // target and the play icon.
        imageUrl?.let {
            Box(modifier = Modifier
                .clickable(enabled = event != null) { event?.let { e -> FormsConfig.dispatchEvent(e) } }
            ) {
                AsyncImageLayout(
                    modifier = Modifier.fillMaxWidth(),
                    url = it,
                    resizeBridgeImages = true,
                    imageParameters = ImageParameters(
                        null,
                        contentScale = ContentScale.FillWidth
                    )
                )
                // A centred white play icon marks video heroes; it sits over the image because
                // both share the Box.
                if (block.heroMedia?.isVideoHero == true) {
                    Icon(
                        modifier = Modifier
                            .size(48.dp)
                            .align(Alignment.Center),
                        painter = painterResource(id = R.drawable.ic_play),
                        contentDescription = null,
                        tint = Color.White
                    )
                }
            }
        }

        // The sponsor image has no click handler and uses the same full-width scaling as the hero
        // image.
        block.sponsorImageUrl?.let {
            AsyncImageLayout(
                modifier = Modifier.fillMaxWidth(),
                url = it,
                resizeBridgeImages = true,
                imageParameters = ImageParameters(
                    null,
                    contentScale = ContentScale.FillWidth
                )
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

        block.label?.let {
            // With a label, the gap above it is 8dp plus this 8dp, giving 16dp; without a label,
            // only the first 8dp remains before the status line.
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                modifier = Modifier.padding(horizontal = 16.dp),
                text = it,
                style = bridgeThemeTextStyle(block.uiConfig?.theme?.titleFont,
                    block.uiConfig?.theme?.titleFontColor?.let { c -> c.toColorOrNull() }
                        ?: BridgeTheme.colors.textPrimary
                )
            )
            Spacer(modifier = Modifier.height(8.dp))
        }

        // When the formatter returns an empty string, the status Text and its trailing spacer are
        // both left out.
        val status = PollTextFormatter.formatPollStatus(resources, block, pollState)
        if (status.isNotEmpty()) {
            Text(
                modifier = Modifier.padding(horizontal = 16.dp),
                text = status,
                style = bridgeThemeTextStyle(block.uiConfig?.theme?.captionFont,
                    block.uiConfig?.theme?.captionFontColor?.let { c -> c.toColorOrNull() }
                        ?: BridgeTheme.colors.textPrimary
                )
            )
            Spacer(modifier = Modifier.height(8.dp))
        }

        Spacer(modifier = Modifier.height(8.dp))

        val buttonBackground = block.uiConfig?.theme?.buttonBackgroundColor?.let {
                it.toColorOrNull()
            } ?: BridgeTheme.colors.primary

        val buttonCorners = when(block.uiConfig?.theme?.buttonRadius) {
            BridgeThemeRadius.SMOOTH -> RoundedCornerShape(4.dp)
            // CircleShape on a wide button gives pill-shaped, fully rounded ends.
            BridgeThemeRadius.PILL -> CircleShape
            else -> RectangleShape
        }

        // An unparsable border colour falls back to the button background
        val buttonBorder = block.uiConfig?.theme?.buttonBorderColor?.let {
            BorderStroke(1.dp, it.toColorOrNull() ?: buttonBackground)
        }

        // Recomputed only when the block or the state changes; the button is enabled unless
        // containsValue matches pollState against LOADING or PENDING.
        val isButtonEnabled = remember(block, pollState) {
            !containsValue(pollState, PollState.LOADING, PollState.PENDING)
        }

        // Every enabled state opens the same poll event with the block and its clientId; only the
        // label differs between states.
        Button(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            onClick = {
                FormsConfig.dispatchEvent(NavigationEvent.OpenPollEvent(block, block.clientId))
            },
            enabled = isButtonEnabled,
            shape = buttonCorners,
            border = buttonBorder,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = buttonBackground,
                disabledBackgroundColor = buttonBackground.copy(alpha = 0.38f)
            )
        ) {
            val buttonFontColor = block.uiConfig?.theme?.buttonFontColor?.let { it.toColorOrNull() }
                ?: BridgeTheme.colors.textPrimary
            // Voted polls with hidden results read as voted, and any state that shows results
            // reads as view results, whether open or closed. States not listed, such as LOADING,
            // give an empty label.
            val buttonText = when(pollState) {
                PollState.PENDING -> resources.getString(R.string.poll_button_pending)
                PollState.OPEN_HIDE_RESULTS_NOT_VOTED, PollState.OPEN_SHOW_RESULTS_NOT_VOTED -> resources.getString(R.string.poll_button_vote)
                PollState.CLOSED_SHOW_RESULTS_NOT_VOTED -> resources.getString(R.string.poll_button_view_results)
                PollState.CLOSED_HIDE_RESULTS_NOT_VOTED -> resources.getString(R.string.poll_button_closed)
                PollState.OPEN_HIDE_RESULTS_HAS_VOTED -> resources.getString(R.string.poll_button_voted)
                PollState.CLOSED_HIDE_RESULTS_HAS_VOTED -> resources.getString(R.string.poll_button_voted)
                PollState.OPEN_SHOW_RESULTS_HAS_VOTED -> resources.getString(R.string.poll_button_view_results)
                PollState.CLOSED_SHOW_RESULTS_HAS_VOTED -> resources.getString(R.string.poll_button_view_results)
                else -> ""
            }
            Text(
                text = buttonText,
                style = bridgeThemeTextStyle(block.uiConfig?.theme?.buttonFont, buttonFontColor)
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        // The sponsor footer is wrapped to its content width and pushed to the end edge of the
        // column, with caption typography.
        block.sponsor?.let { sponsor ->
            BridgeSponsorLayout(
                Modifier
                    .padding(8.dp)
                    .wrapContentWidth()
                    .align(Alignment.End),
                listOf(sponsor),
                BridgeTheme.typography.caption
            )
        }
    }
}
