/*
 * Holds the styling for one poll option and picks between selected and unselected values from a
 * selection flag. Callers pass the option's current selection state to each getter, so one config
 * instance serves every option in a poll.
 */
package bridge.poll.sheet

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import com.cysanix.bridge.core.domain.models.BridgeThemeFont

internal data class BridgePollOptionConfig(
    val showVotes: Boolean,
    val backgroundShape: Shape,
    val unselectedBackgroundColor: Color,
    val selectedBackgroundColor: Color,
    val unselectedBorderColor: Color,
    val selectedBorderColor: Color,
    val unselectedTextColor: Color,
    val selectedTextColor: Color,
    val checkBackgroundColor: Color,
    val checkBorderColor: Color,
    val font: BridgeThemeFont?,
    val isHorizontalPoll: Boolean,
    val portraitImages: Boolean
) {
    fun getBackgroundColor(isSelected: Boolean): Color =
        if (isSelected) selectedBackgroundColor else unselectedBackgroundColor

    fun getBorderColor(isSelected: Boolean): Color =
        if (isSelected) selectedBorderColor else unselectedBorderColor

    fun getTextColor(isSelected: Boolean): Color =
        if (isSelected) selectedTextColor else unselectedTextColor

    /**
     * Unlike the other getters, the unselected case reuses the option's unselected background
     * colour rather than a separate check colour. An unselected check therefore matches the option
     * background.
     */
    fun getCheckBackgroundColor(isSelected: Boolean): Color =
        if (isSelected) checkBackgroundColor else unselectedBackgroundColor
}
