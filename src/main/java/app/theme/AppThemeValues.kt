package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily

/**
 * The app's fonts: the primary one for titles and text, the secondary one for buttons, links and
 * labels.
 */
val primaryFontFamily: FontFamily = FontFamily.SansSerif

val secondaryFontFamily: FontFamily = FontFamily.Default

/**
 * The app's colours: a navy primary for the toolbar, buttons and links, a red secondary accent,
 * dark text on a white page and a light grey surface for cards. onPrimary, the label of a selected
 * tab on the page, is the red accent, apart from the dark labels of the others.
 */
object DefaultColors {
    val colors = ColorScheme(
        primary = Color(0xFF0B2046),
        onPrimary = Color(0xFFD0102B),
        secondary = Color(0xFFD0102B),
        onSecondary = Color.White,
        background = Color.White,
        onBackground = Color(0xFF1A1A1F),
        surface = Color(0xFFF1F2F5),
        onSurface = Color(0xFF1A1A1F),
        error = Color(0xFFB00020),
        onError = Color.White,
        outline = Color(0xFFD5D7DE),
        scrim = Color.Black.copy(alpha = 0.5f)
    )
}

val defaultColors: ColorScheme get() = DefaultColors.colors

/** The app's colours, as the filter dialogs ask for them. */
object AppColors {
    fun defaultColors(): ColorScheme = DefaultColors.colors

    fun palette(): ColorScheme = DefaultColors.colors
}

fun getDefaultTypography(): Typography = defaultTypography
