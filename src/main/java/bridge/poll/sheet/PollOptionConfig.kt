package bridge.poll.sheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.torrotra.BridgeThemeDefaults
import app.torrotra.PollState
import app.torrotra.toColorOrNull
import app.torrotra.toShape
import com.cysanix.bridge.core.domain.models.BridgePollUiConfig
import com.cysanix.bridge.core.domain.models.BridgeThemeImageOrientation
import com.cysanix.bridge.core.domain.models.BridgeThemeOrientation
import com.cysanix.bridge.core.domain.models.BridgeThemeRadius

/**
 * Builds the poll option styling from the optional UI config, falling back to BridgeThemeDefaults
 * for every colour the theme leaves out or that toColorOrNull cannot parse.
 */
@Composable
fun rememberBridgePollOptionConfig(config: BridgePollUiConfig?, pollState: PollState): BridgePollOptionConfig {
    val theme = config?.theme
    val isHorizontalLayout = config?.layout == BridgeThemeOrientation.HORIZONTAL

    val optionRadius = theme?.optionRadius
        ?.let {
            // A pill radius is swapped for the smooth one only in horizontal layout. Every other
            // radius, and pill in vertical layout, passes through unchanged.
            when {
                // Special case for horizontal option to use smooth radius for pill
                isHorizontalLayout && it == BridgeThemeRadius.PILL -> BridgeThemeRadius.SMOOTH
                else -> it
            }
        }
        .toShape()

    val backgroundColor = BridgeThemeDefaults.colors.backgroundColor
    val borderColor = BridgeThemeDefaults.colors.borderColor
    val fontColor = BridgeThemeDefaults.colors.fontColor
    val checkBackgroundColor = BridgeThemeDefaults.colors.checkBackgroundColor
    // The check icon border shares the option border default, not a separate check colour.
    val checkBorderColor = BridgeThemeDefaults.colors.borderColor

    // Recomputed only when theme or pollState changes.
    return remember(theme, pollState) {
        BridgePollOptionConfig(
            showVotes = pollState in arrayOf(
                PollState.OPEN_SHOW_RESULTS_HAS_VOTED,
                PollState.CLOSED_SHOW_RESULTS_HAS_VOTED,
                PollState.CLOSED_SHOW_RESULTS_NOT_VOTED,
            ),
            optionRadius = optionRadius,
            unselectedOptionBackground = theme?.unselectedOptionBackgroundColor?.toColorOrNull()
                ?: backgroundColor,
            selectedOptionBackground = theme?.selectedOptionBackgroundColor?.toColorOrNull()
                ?: backgroundColor,
            unselectedOptionBorder = theme?.unselectedOptionBorderColor?.toColorOrNull()
                ?: borderColor,
            selectedOptionBorder = theme?.selectedOptionBorderColor?.toColorOrNull()
                ?: borderColor,
            unselectedOptionText = theme?.unselectedOptionFontColor?.toColorOrNull()
                ?: fontColor,
            selectedOptionText = theme?.selectedOptionFontColor?.toColorOrNull()
                ?: fontColor,
            checkIconBackground = theme?.checkIconBackgroundColor?.toColorOrNull()
                ?: checkBackgroundColor,
            checkIconBorder = theme?.checkIconBorderColor?.toColorOrNull()
                ?: checkBorderColor,
            optionFont = theme?.optionFont,
            isHorizontalLayout = isHorizontalLayout,
            isPortraitOptionImages = config?.optionImageOrientation == BridgeThemeImageOrientation.PORTRAIT
        )
    }
}
