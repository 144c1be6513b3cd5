/*
 * Draws the head of an article from a ContentBlock.HeroBlock, styled by BridgeHeroBlockStyle. The
 * info line, the video event and the formatted duration are each computed in a remember block
 * keyed on the block and then only read during layout. Taps go out as NavigationEvents through
 * FormsConfig.dispatchEvent: the image area sends the video event when there is one, and each
 * social handle of the author sends a WebLinkEvent.
 */
package app.bridge.blocks

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.navigation.events.NavigationEvent
import app.torrotra.BridgeTheme
import app.torrotra.BridgeThemeScope
import app.torrotra.FormsConfig
import app.torrotra.rememberTextTransform
import app.utils.formatDuration
import bridge.ui.layouts.BridgeSponsorLayout
import com.cysanix.bridge.core.domain.models.ContentBlock
import image.ImageParameters
import images.ui.AsyncImageLayout
import java.time.format.DateTimeFormatter

/**
 * The head of an article: its image, or the video thumbnail that opens the video, the caption,
 * the title, a line of category, date and reading time, the summary, the author and the sponsors.
 */
@Composable
fun BridgeThemeScope.heroBlockLayout(
    heroBlock: ContentBlock.HeroBlock,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    style: BridgeHeroBlockStyle = BridgeTheme.styles.heroBlockStyle,
) {
    // LocalContext.current can only be read in composable code, not inside the remember lambda
    // below, so the resources are fetched here.
    val resources = LocalContext.current.resources
    // Keyed on the block and the date pattern, so a change to either rebuilds the line. Null parts
    // are dropped before joining: a category with readMinutes = 5 and no date gives the category,
    // " | ", then the read_minutes plural for 5, which gets 5 both as quantity and as format
    // argument; with all three null the string is empty.
    val info = remember(heroBlock, style.dateFormat) {
        listOfNotNull(
            heroBlock.category,
            heroBlock.date?.format(DateTimeFormatter.ofPattern(style.dateFormat)),
            heroBlock.readMinutes?.let { resources.getQuantityString(R.plurals.read_minutes, it, it) },
        ).joinToString(" | ")
    }
    // Only a video hero with a known source opens a video.
    val videoEvent = remember(heroBlock) { NavigationEvent.VideoEvent.fromHeroBlock(heroBlock) }
    // The result may be null; the duration text below then shows an empty string.
    val duration = remember(heroBlock) { heroBlock.videoDurationMs.formatDuration() }

    Column(modifier = modifier) {
        // The clickable is disabled rather than removed when videoEvent is null, so the image area
        // then handles no taps.
        Box(modifier = Modifier.clickable(enabled = videoEvent != null) { videoEvent?.let { FormsConfig.dispatchEvent(it) } }) {
            // The video thumbnail is preferred over the image URL; the frame is fixed at 16:9, so
            // 360 dp wide gives 202.5 dp high, and Crop fills it.
            AsyncImageLayout(
                modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
                url = heroBlock.videoThumbnail ?: heroBlock.imageUrl,
                resizeBridgeImages = true,
                imageParameters = ImageParameters(null, contentScale = ContentScale.Crop),
            )
            // The overlay depends on isVideoHero, not on videoEvent, so a video hero with no event
            // still shows scrim, play icon and duration while its taps are ignored.
            if (heroBlock.isVideoHero) {
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .height(120.dp)
                        .background(style.videoScrimGradient),
                )
                // Drawn after the 120 dp scrim, so the icon sits over the gradient at the bottom
                // left, with the duration opposite it at the bottom right.
                Icon(
                    painter = painterResource(R.drawable.ic_play),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.BottomStart).padding(16.dp).size(48.dp),
                    tint = style.videoPlayIconColor,
                )
                Text(
                    text = duration ?: "",
                    modifier = Modifier.align(Alignment.BottomEnd).padding(16.dp),
                    style = style.videoDurationTextStyle,
                )
            }
        }

        // A blank caption is skipped; the background spans the full width while contentPadding and
        // 8 dp vertical padding inset only the text.
        heroBlock.caption?.takeIf { it.isNotBlank() }?.let { caption ->
            Text(
                text = caption,
                style = style.captionTextStyle,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(style.captionBackgroundColor)
                    .padding(contentPadding)
                    .padding(vertical = 8.dp),
            )
        }

        // Only this column is inset by contentPadding, plus 16 dp on top; the image above always
        // runs edge to edge.
        Column(
            modifier = Modifier.padding(contentPadding).padding(top = 16.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                text = heroBlock.title.rememberTextTransform(style.titleTextTransform),
                style = style.titleTextStyle,
            )
            // With an empty info line its spacer goes too, so the divider sits 16 dp under the
            // title.
            if (info.isNotEmpty()) {
                Spacer(modifier = Modifier.height(8.dp))
                Text(text = info, style = style.infoTextStyle)
            }
            Spacer(modifier = Modifier.height(16.dp))
            Divider(color = style.dividerColor)

            // A blank summary adds neither text nor spacer, so the author, if any, follows the
            // divider directly.
            heroBlock.summary?.takeIf { it.isNotBlank() }?.let { summary ->
                Spacer(modifier = Modifier.height(16.dp))
                Text(text = summary.rememberTextTransform(style.summaryTextTransform), style = style.summaryTextStyle)
            }

            heroBlock.author?.let { author ->
                Spacer(modifier = Modifier.height(16.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The 40 dp round portrait and its 8 dp gap appear only when the author has an
                    // image URL; otherwise the name column starts at the left.
                    author.imageUrl?.let {
                        AsyncImageLayout(
                            modifier = Modifier.size(40.dp).clip(CircleShape),
                            url = it,
                            resizeBridgeImages = true,
                            imageParameters = ImageParameters(null, contentScale = ContentScale.Crop),
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                    }
                    Column {
                        author.name?.let { Text(text = it, style = style.authorNameTextStyle) }
                        author.title?.let { Text(text = it, style = style.authorTitleTextStyle) }
                        // Each handle opens its profile page.
                        author.socialHandles.forEach { handle ->
                            Text(
                                text = handle.handle ?: handle.provider.name,
                                style = style.authorSocialHandleTextStyle,
                                modifier = Modifier.clickable {
                                    // The handle's link is sent as given; the visible text falls
                                    // back to the provider's name when the handle text is null.
                                    FormsConfig.dispatchEvent(NavigationEvent.WebLinkEvent(handle.link))
                                },
                            )
                        }
                    }
                }
            }

            // Every sponsor is passed, drawn in the info text style; an empty list draws neither
            // sponsors nor the 8 dp spacer.
            if (heroBlock.sponsors.isNotEmpty()) {
                Spacer(modifier = Modifier.height(8.dp))
                BridgeSponsorLayout(sponsors = heroBlock.sponsors, textStyle = style.infoTextStyle)
            }
        }
    }
}
