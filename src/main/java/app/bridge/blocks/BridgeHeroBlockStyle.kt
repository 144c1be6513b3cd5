/*
 * Collects all style settings of the hero block in one immutable value. These are text styles for
 * the title, caption, info, summary and author details; colors for the caption backdrop, divider
 * and video play icon; a scrim brush for video; and a date pattern. Two text transforms let
 * callers rewrite the title and summary strings. default() builds a full set from BridgeTheme, and
 * since this is a data class, callers can change single fields with copy().
 */
package app.bridge.blocks

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import app.torrotra.BridgeTheme

data class BridgeHeroBlockStyle(
    val titleTextStyle: TextStyle,
    val titleTextTransform: (String) -> String,
    val captionTextStyle: TextStyle,
    val captionBackgroundColor: Color,
    val infoTextStyle: TextStyle,
    val dividerColor: Color,
    val summaryTextStyle: TextStyle,
    val summaryTextTransform: (String) -> String,
    val dateFormat: String,
    val videoPlayIconColor: Color,
    val videoScrimGradient: Brush,
    val videoDurationTextStyle: TextStyle,
    val authorNameTextStyle: TextStyle,
    val authorTitleTextStyle: TextStyle,
    val authorSocialHandleTextStyle: TextStyle
) {
    companion object {
        /**
         * The title, divider and author texts use the theme background color, and the author title
         * and handle dim it to 60% alpha. The handle also sets its size to 12.sp over the caption
         * size. The scrim is a vertical gradient from fully transparent black at the top to opaque
         * black at the bottom. dateFormat is a pattern of a two-digit day, a short month name and
         * a four-digit year.
         */
        @Composable
        fun default() = BridgeHeroBlockStyle(
            titleTextStyle = BridgeTheme.typography.heading.copy(
                color = BridgeTheme.colors.background
            ),
            titleTextTransform = { it },
            captionTextStyle = BridgeTheme.typography.body.copy(
                color = BridgeTheme.colors.onSurface
            ),
            captionBackgroundColor = BridgeTheme.colors.surface,
            infoTextStyle = BridgeTheme.typography.caption.copy(
                color = BridgeTheme.colors.onSurface
            ),
            dividerColor = BridgeTheme.colors.background,
            summaryTextStyle = BridgeTheme.typography.title.copy(
                color = BridgeTheme.colors.onSurface
            ),
            summaryTextTransform = { it },
            dateFormat = "dd MMM yyyy",
            videoPlayIconColor = Color.White,
            videoScrimGradient = Brush.verticalGradient(
                listOf(
                    Color.Black.copy(alpha = 0.0f),
                    Color.Black,
                ),
            ),
            videoDurationTextStyle = BridgeTheme.typography.body.copy(
                color = Color.White
            ),
            authorNameTextStyle = BridgeTheme.typography.subheading.copy(
                color = BridgeTheme.colors.background
            ),
            authorTitleTextStyle = BridgeTheme.typography.caption.copy(
                color = BridgeTheme.colors.background.copy(alpha = 0.6f)
            ),
            authorSocialHandleTextStyle = BridgeTheme.typography.caption.copy(
                color = BridgeTheme.colors.background.copy(alpha = 0.6f),
                fontSize = 12.sp
            )
        )
    }
}
