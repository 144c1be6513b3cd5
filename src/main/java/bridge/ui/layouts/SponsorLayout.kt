package bridge.ui.layouts

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.torrotra.FormsConfig
import app.torrotra.R
import app.navigation.events.NavigationEvent
import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import com.cysanix.bridge.core.domain.models.Sponsor
import image.ImageParameters
import images.ui.AsyncImageLayout

/**
 * Composable used to show the sponsor banner; each sponsor links the user to its website.
 *
 * @property modifier the [Modifier] used to style the outer container
 * @property sponsors list of sponsors to be displayed in the banner
 * @property textStyle the [TextStyle] for the underlying [Text] item
 */
@Composable
fun BridgeSponsorLayout(
    modifier: Modifier = Modifier,
    sponsors: List<Sponsor>,
    textStyle: TextStyle,
) {
    // Items wrap onto new lines when the width runs out, with 8dp gaps in both directions.
    FlowRow(
        modifier = modifier,
        crossAxisSpacing = 8.dp,
        mainAxisSpacing = 8.dp,
        crossAxisAlignment = FlowCrossAxisAlignment.Center
    ) {
        // The label is always shown, even when the sponsor list is empty.
        Text(
            text = stringResource(R.string.sponsors_label),
            style = textStyle
        )

        sponsors.forEach { sponsor ->
            BridgeSponsorItem(
                modifier = Modifier
                    .height(48.dp)
                    .clickable {
                        // A sponsor with no link still dispatches, with an empty URL.
                        FormsConfig.dispatchEvent(NavigationEvent.WebLinkEvent(sponsor.link.orEmpty()))
                    },
                sponsor = sponsor,
                textStyle = textStyle
            )
        }
    }
}

/**
 * Composable used to show a single sponsor, either as an image or as text.
 *
 * @property modifier the [Modifier] used to style the outer container
 * @property sponsor the sponsor object
 * @property textStyle the [TextStyle] for the underlying [Text] item
 */
@Composable
private fun BridgeSponsorItem(
    modifier: Modifier = Modifier,
    sponsor: Sponsor,
    textStyle: TextStyle,
) {
    // If the sponsor has an image, display it; otherwise fall back to its text, if any.
    if (!sponsor.imageUrl.isNullOrEmpty()) {
        // The float divisor forces float division, about 1.78. At 48dp height that gives a width
        // of about 85dp.
        val aspectRatio = 16 / 9f
        // Crop fills the 16:9 box and trims any part of the image that does not match.
        val imageParams = ImageParameters(null, contentScale = ContentScale.Crop)
        // Width comes from the 48dp height, because the height constraint is matched first.
        AsyncImageLayout(
            modifier = modifier
                .height(48.dp)
                .aspectRatio(aspectRatio, matchHeightConstraintsFirst = true),
            url = sponsor.imageUrl,
            crossFade = true,
            resizeBridgeImages = true,
            imageParameters = imageParams
        )
    } else {
        // With neither an image nor text, nothing is drawn, and the clickable modifier is dropped
        // with it.
        sponsor.text?.let { sponsorText ->
            Text(
                text = sponsorText,
                modifier = modifier.wrapContentWidth(align = Alignment.CenterHorizontally),
                textAlign = TextAlign.Center,
                style = textStyle
            )
        }
    }
}
