/*
 * Holds the two text styles the collection header layout chooses between, one for the top header
 * and one for nested headers, and builds defaults from the current theme.
 */
package app.bridge.blocks

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import app.torrotra.BridgeTheme

data class BridgeCollectionHeaderBlockStyle(
    val collectionMainTitleTextStyle: TextStyle,
    val collectionSubTitleTextStyle: TextStyle
) {

    companion object {
        /**
         * Composable because it reads BridgeTheme colors and typography; both defaults use the
         * primary text color.
         */
        @Composable
        fun default(): BridgeCollectionHeaderBlockStyle {

            val colors = BridgeTheme.colors
            val typography = BridgeTheme.typography

            return BridgeCollectionHeaderBlockStyle(
                collectionMainTitleTextStyle = typography.heading.copy(
                    color = colors.primaryText
                ),
                collectionSubTitleTextStyle = typography.subheading.copy(
                    color = colors.primaryText
                )
            )
        }
    }
}
