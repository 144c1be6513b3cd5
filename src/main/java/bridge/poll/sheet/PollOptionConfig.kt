/*
 * Turns an optional poll UI config and the poll's state into the styling a poll option is drawn
 * with. Layout, radius, colours and font come from the config's theme. Each colour that is missing
 * or unparseable there is replaced by a BridgeTheme colour read during composition. The result is
 * held by remember, so it is rebuilt only when its keys change.
 */
package bridge.poll.sheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.torrotra.BridgeTheme
import app.torrotra.PollState
import app.torrotra.toColorOrNull
import app.torrotra.toShape
import com.cysanix.bridge.core.domain.models.BridgePollUiConfig
import com.cysanix.bridge.core.domain.models.BridgeThemeImageOrientation
import com.cysanix.bridge.core.domain.models.BridgeThemeOrientation
import com.cysanix.bridge.core.domain.models.BridgeThemeRadius

/**
 * Builds the poll option styling from the optional UI config, falling back to BridgeTheme
 * for every colour the theme leaves out or that toColorOrNull cannot parse.
 */
@Composable
internal fun rememberBridgePollOptionConfig(config: BridgePollUiConfig?, pollState: PollState): BridgePollOptionConfig {
    val theme = config?.theme
    // A null config, or any layout other than HORIZONTAL, gives false, so vertical is the default.
    val isHorizontalLayout = config?.layout == BridgeThemeOrientation.HORIZONTAL

    // A null theme or radius reaches toShape as null; a pill radius on a horizontal poll is
    // swapped for SMOOTH before the shape is made.
    val optionRadius = theme?.optionRadius
        ?.let {
            when {
                // Special case for horizontal option to use smooth radius for pill
                isHorizontalLayout && it == BridgeThemeRadius.PILL -> BridgeThemeRadius.SMOOTH
                else -> it
            }
        }
        .toShape()

    // Fallback colours are read here, outside remember, and passed as its keys, so a change of
    // BridgeTheme palette rebuilds the config. Selected and unselected states share each fallback,
    // so without theme colours they look alike.
    val backgroundColor = BridgeTheme.colors.surface
    val borderColor = BridgeTheme.colors.outline
    val fontColor = BridgeTheme.colors.text
    val checkBackgroundColor = BridgeTheme.colors.primary
    val checkBorderColor = BridgeTheme.colors.outline

    // Recomputed only when config, pollState or a fallback colour changes.
    return remember(config, pollState, backgroundColor, borderColor, fontColor, checkBackgroundColor, checkBorderColor) {
        // Votes show only in the three listed states, which all carry SHOW_RESULTS; for example
        // OPEN_SHOW_RESULTS_HAS_VOTED shows them, while any state not listed hides them.
        BridgePollOptionConfig(
            showVotes = pollState in arrayOf(
                PollState.OPEN_SHOW_RESULTS_HAS_VOTED,
                PollState.CLOSED_SHOW_RESULTS_HAS_VOTED,
                PollState.CLOSED_SHOW_RESULTS_NOT_VOTED,
            ),
            backgroundShape = optionRadius,
            unselectedBackgroundColor = theme?.unselectedOptionBackgroundColor?.toColorOrNull()
                ?: backgroundColor,
            selectedBackgroundColor = theme?.selectedOptionBackgroundColor?.toColorOrNull()
                ?: backgroundColor,
            unselectedBorderColor = theme?.unselectedOptionBorderColor?.toColorOrNull()
                ?: borderColor,
            selectedBorderColor = theme?.selectedOptionBorderColor?.toColorOrNull()
                ?: borderColor,
            unselectedTextColor = theme?.unselectedOptionFontColor?.toColorOrNull()
                ?: fontColor,
            selectedTextColor = theme?.selectedOptionFontColor?.toColorOrNull()
                ?: fontColor,
            checkBackgroundColor = theme?.checkIconBackgroundColor?.toColorOrNull()
                ?: checkBackgroundColor,
            checkBorderColor = theme?.checkIconBorderColor?.toColorOrNull()
                ?: checkBorderColor,
            font = theme?.optionFont,
            isHorizontalPoll = isHorizontalLayout,
            portraitImages = config?.optionImageOrientation == BridgeThemeImageOrientation.PORTRAIT
        )
    }
}
