/*
 * Holds twelve theme colours, each in Compose snapshot state with a private setter. Only
 * updateFrom can change them in place, and composables that read them recompose when it does. The
 * derived names below are computed on every read, so they follow those updates. copy gives a
 * separate instance seeded with the current colours.
 */
package app.theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

class ColorScheme(
    primary: Color,
    onPrimary: Color,
    secondary: Color,
    onSecondary: Color,
    background: Color,
    onBackground: Color,
    surface: Color,
    onSurface: Color,
    error: Color,
    onError: Color,
    outline: Color,
    scrim: Color
) {
    // Each color is held in snapshot state so that readers observe updates
    var primary by mutableStateOf(primary)
        private set
    var onPrimary by mutableStateOf(onPrimary)
        private set
    var secondary by mutableStateOf(secondary)
        private set
    var onSecondary by mutableStateOf(onSecondary)
        private set
    var background by mutableStateOf(background)
        private set
    var onBackground by mutableStateOf(onBackground)
        private set
    var surface by mutableStateOf(surface)
        private set
    var error by mutableStateOf(error)
        private set
    var onError by mutableStateOf(onError)
        private set
    var outline by mutableStateOf(outline)
        private set
    var onSurface by mutableStateOf(onSurface)
        private set
    var scrim by mutableStateOf(scrim)
        private set

    // The names the screens read, each drawn from the twelve colours above: text in onBackground
    // (secondary text at 60 %), the toolbar in primary with white (onSecondary) on it, lines in
    // outline.
    val text: Color get() = onBackground
    val primaryText: Color get() = onBackground
    val textPrimary: Color get() = onBackground
    val bodyText: Color get() = onBackground
    val title: Color get() = onBackground
    val sectionTitle: Color get() = onBackground
    val foam: Color get() = onBackground
    val icon: Color get() = onBackground
    /**
     * Color.copy replaces the alpha rather than scaling it. An onBackground at alpha 0.8 therefore
     * yields 0.6 here, not 0.48, and the same holds for the three lines below.
     */
    val textSecondary: Color get() = onBackground.copy(alpha = 0.6f)
    val secondaryText: Color get() = onBackground.copy(alpha = 0.6f)
    val timeText: Color get() = onBackground.copy(alpha = 0.6f)
    val unselectedTab: Color get() = onBackground.copy(alpha = 0.6f)
    val accent: Color get() = secondary
    val tertiary: Color get() = surface
    val link: Color get() = primary
    val divider: Color get() = outline
    val toolbarBackground: Color get() = primary
    val toolbarContent: Color get() = onSecondary

    /**
     * Arguments are positional and follow the constructor's parameter order, not the property
     * order. For example, onSurface is eighth here but declared near the end, so any change must
     * keep to the constructor's order.
     */
    fun copy(): ColorScheme = ColorScheme(
        primary,
        onPrimary,
        secondary,
        onSecondary,
        background,
        onBackground,
        surface,
        onSurface,
        error,
        onError,
        outline,
        scrim
    )

    /**
     * Assigns all twelve colours. Under the default structural equality policy of mutableStateOf,
     * a colour equal to the current one does not invalidate its readers.
     */
    fun updateFrom(newColors: ColorScheme) {
        primary = newColors.primary
        onPrimary = newColors.onPrimary
        background = newColors.background
        onBackground = newColors.onBackground
        surface = newColors.surface
        error = newColors.error
        secondary = newColors.secondary
        onSecondary = newColors.onSecondary
        onError = newColors.onError
        outline = newColors.outline
        onSurface = newColors.onSurface
        scrim = newColors.scrim
    }
}
