/*
 * Holds ten text styles as Compose snapshot state, so composables that read a style recompose when
 * that style changes. Values change only through assign, which overwrites all ten from another
 * instance. ProvideBridgeThemeTypography keeps one copy and assigns into it on each recomposition.
 * The aliases near the top map the names that content blocks use onto these ten styles.
 */
package app.torrotra

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.TextStyle

class BridgeTypography(
    body: TextStyle,
    title1: TextStyle,
    title2: TextStyle,
    title3: TextStyle,
    headline: TextStyle,
    callout: TextStyle,
    footnote: TextStyle,
    caption1: TextStyle,
    caption2: TextStyle,
    button: TextStyle,
) {
    /**
     * Because the setter is private, outside code cannot change a single style; updates come only
     * through assign, and each write notifies only the readers of that one property.
     */
    var body by mutableStateOf(body)
        private set
    var title1 by mutableStateOf(title1)
        private set
    var title2 by mutableStateOf(title2)
        private set
    var title3 by mutableStateOf(title3)
        private set
    var headline by mutableStateOf(headline)
        private set
    var callout by mutableStateOf(callout)
        private set
    var footnote by mutableStateOf(footnote)
        private set
    var caption1 by mutableStateOf(caption1)
        private set
    var caption2 by mutableStateOf(caption2)
        private set
    var button by mutableStateOf(button)
        private set

    // The names the content blocks read, each one of the ten styles above.
    val heading: TextStyle get() = title1
    val subheading: TextStyle get() = title2
    /**
     * Both title and titleMedium resolve to headline; because the aliases are getters, after an
     * assign they return the newly assigned style with no extra bookkeeping.
     */
    val title: TextStyle get() = headline
    val titleMedium: TextStyle get() = headline
    val bodyLarge: TextStyle get() = body
    val bodySmall: TextStyle get() = footnote
    val caption: TextStyle get() = caption1
    val label: TextStyle get() = caption2

    /**
     * Builds a separate typography from the current styles with its own state, so later assign
     * calls on either instance do not affect the other.
     */
    fun copy(): BridgeTypography = BridgeTypography(
        body,
        title1,
        title2,
        title3,
        headline,
        callout,
        footnote,
        caption1,
        caption2,
        button,
    )

    /**
     * All ten styles are written even when a value is unchanged; under mutableStateOf's default
     * structural equality policy, writing an equal TextStyle does not trigger recomposition, so
     * unchanged styles cost nothing.
     */
    internal fun assign(newTypography: BridgeTypography) {
        this.body = newTypography.body
        this.title1 = newTypography.title1
        this.title2 = newTypography.title2
        this.title3 = newTypography.title3
        this.headline = newTypography.headline
        this.callout = newTypography.callout
        this.footnote = newTypography.footnote
        this.caption1 = newTypography.caption1
        this.caption2 = newTypography.caption2
        this.button = newTypography.button
    }
}
