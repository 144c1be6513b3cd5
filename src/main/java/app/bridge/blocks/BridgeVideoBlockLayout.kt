/*
 * Draws a video block as an optional title, then a clickable card, then an optional sponsor row
 * aligned to the end. The card shows the thumbnail with a bottom scrim, a play icon and the
 * duration over it, plus an optional caption. Tapping the card turns the block into a video
 * navigation event and dispatches it through FormsConfig. The styling comes from
 * BridgeVideoBlockStyle, which defaults to the theme's video block style.
 */
package app.bridge.blocks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.torrotra.BridgeTheme
import app.torrotra.BridgeThemeScope
import app.torrotra.FormsConfig
import app.torrotra.rememberTextTransform
import app.navigation.events.NavigationEvent
import app.utils.formatDuration
import bridge.ui.layouts.BridgeSponsorLayout
import com.cysanix.bridge.core.domain.models.ContentBlock
import images.ui.AsyncImageLayout
import image.ImageParameters

@OptIn(ExperimentalMaterialApi::class)
@Composable
public fun renderVideoBlock(
    scope: BridgeThemeScope,
    block: ContentBlock.VideoBlock,
    modifier: Modifier = Modifier,
    style: BridgeVideoBlockStyle = BridgeTheme.styles.videoBlockStyle,
) {
    // The duration is formatted again only when the block changes, so recompositions with the same
    // block reuse the string. The result can be null.
    val durationString = remember(block) { block.msDuration.formatDuration() }
    // Read into a local so that the null check at the sponsor row lets it be passed on as
    // non-null.
    val sponsor = block.sponsor

    Column(modifier = modifier) {
        // The title and the 8dp gap below it appear only when the block has a title. The title
        // text passes through the style's transform.
        block.title?.let { title ->
            Text(
                text = title.rememberTextTransform(style.titleTextTransform),
                style = style.titleTextStyle,
            )

            Spacer(modifier = Modifier.height(8.dp))
        }
        Surface(
            onClick = {
                NavigationEvent.VideoEvent.fromVideoBlock(block)?.let {
                    FormsConfig.dispatchEvent(it)
                }
            },
            shape = style.cardShape,
            color = style.cardColor,
        ) {
            Column {
                Box {
                    AsyncImageLayout(
                        modifier = Modifier.fillMaxWidth(),
                        url = block.videoThumbnail,
                        crossFade = true,
                        resizeBridgeImages = true,
                        imageParameters = ImageParameters(null, contentScale = ContentScale.FillHeight),
                    )
                    // Gradient scrim at the bottom of the thumbnail behind the play icon and duration
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .height(120.dp)
                            .background(style.scrimGradient),
                    )
                    // Box draws its children in order, so the icon and the duration come after the
                    // scrim and sit on top of it, in the bottom corners.
                    Icon(
                        painter = painterResource(R.drawable.ic_play),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .padding(16.dp)
                            .size(48.dp),
                        tint = style.playIconColor,
                    )
                    // A null duration becomes empty text, so the Text still takes its place in the
                    // layout.
                    Text(
                        text = durationString ?: "",
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(16.dp),
                        style = style.durationTextStyle,
                    )
                }

                // A caption that is null or only whitespace is skipped, so no empty padded row is
                // added to the card.
                block.caption?.let { description ->
                    if (description.isNotBlank()) {
                        Text(
                            text = description,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp),
                            style = style.descriptionTextStyle,
                        )
                    }
                }
            }
        }

        // Aligned to the end of the outer column and set in the theme's caption typography. The
        // single sponsor is wrapped in a list because the layout takes a list.
        if (sponsor != null) {
            BridgeSponsorLayout(
                Modifier
                    .padding(8.dp)
                    .wrapContentSize()
                    .align(Alignment.End),
                listOf(sponsor),
                BridgeTheme.typography.caption,
            )
        }
    }
}
