package app.theme

import androidx.compose.foundation.LocalIndication
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Wraps content with the colors, typography and indication providers. With no arguments it uses
 * defaultColors and defaultTypography.
 */
@Composable
fun AppTheme(
    colors: AppThemeColors = defaultColors,
    typography: AppTypography = defaultTypography,
    content: @Composable () -> Unit
) {
    // The ripple is remembered once here, in the AppTheme scope, and the same indication is then
    // provided to all content below.
    val indication = rememberRipple()
    // Colors are provided outermost, so the typography provider and content both sit inside the
    // colors scope.
    ProvideAppThemeColors(
        colors = colors
    ) {
        ProvideAppThemeTypography(
            typography = typography
        ) {
            // Indication is provided innermost, so content sees the theme colors, the typography
            // and the ripple together.
            CompositionLocalProvider(LocalIndication provides indication) { content() }
        }
    }
}

@Composable
private fun ProvideAppThemeColors(
    colors: AppThemeColors,
    content: @Composable () -> Unit
) {
    // One instance is kept across recompositions and refreshed from the given colors
    val colorsScope = remember { colors.copy() }
    colorsScope.updateFrom(colors)
    // The same instance is provided on every recomposition, so this static local never changes
    // value and never invalidates its readers. Color changes reach them only through the instance
    // itself.
    CompositionLocalProvider(colorsLocal provides colorsScope, content = content)
}

/**
 * The default factory runs only when colorsLocal is read with no provider above, and then it
 * throws.
 */
val colorsLocal = staticCompositionLocalOf(MissingColorsDefault)

@Composable
private fun ProvideAppThemeTypography(
    typography: AppTypography,
    content: @Composable () -> Unit
) {
    val typographyScope = remember { typography }
    typographyScope.updateFrom(typography)
    CompositionLocalProvider(typographyLocal provides typography, content = content)
}

val typographyLocal = staticCompositionLocalOf(MissingTypographyDefault)

/**
 * Line heights run about 1.2 to 1.35 times the font size, for example h1 at 34sp on 45sp. link3 is
 * 12sp on 12sp, so it has no extra leading.
 */
val defaultTypography = AppTypography(
    h1 = TextStyle(
        fontFamily = primaryFontFamily,
        fontWeight = FontWeight.a(),
        fontSize = 34.sp,
        lineHeight = 45.sp
    ),
    h2 = TextStyle(
        fontFamily = primaryFontFamily,
        fontWeight = FontWeight.a(),
        fontSize = 28.sp,
        lineHeight = 37.sp
    ),
    h3 = TextStyle(
        fontFamily = primaryFontFamily,
        fontWeight = FontWeight.a(),
        fontSize = 22.sp,
        lineHeight = 29.sp
    ),
    h4 = TextStyle(
        fontFamily = primaryFontFamily,
        fontWeight = FontWeight.a(),
        fontSize = 20.sp,
        lineHeight = 26.sp
    ),
    h5 = TextStyle(
        fontFamily = primaryFontFamily,
        fontWeight = FontWeight.a(),
        fontSize = 17.sp,
        lineHeight = 22.sp
    ),
    h6 = TextStyle(
        fontFamily = primaryFontFamily,
        fontWeight = FontWeight.d(),
        fontSize = 17.sp,
        lineHeight = 20.sp
    ),
    s1 = TextStyle(
        fontFamily = primaryFontFamily,
        fontWeight = FontWeight.d(),
        fontSize = 16.sp,
        lineHeight = 19.sp
    ),
    s2 = TextStyle(
        fontFamily = primaryFontFamily,
        fontWeight = FontWeight.d(),
        fontSize = 15.sp,
        lineHeight = 18.sp
    ),
    s3 = TextStyle(
        fontFamily = primaryFontFamily,
        fontWeight = FontWeight.d(),
        fontSize = 13.sp,
        lineHeight = 15.sp
    ),
    b1 = TextStyle(
        fontFamily = primaryFontFamily,
        fontWeight = FontWeight.d(),
        fontSize = 12.sp,
        lineHeight = 14.sp
    ),
    caption = TextStyle(
        fontFamily = primaryFontFamily,
        fontWeight = FontWeight.c(),
        fontSize = 11.sp,
        lineHeight = 13.sp
    ),
    button1 = TextStyle(
        fontFamily = secondaryFontFamily,
        fontWeight = FontWeight.a(),
        fontSize = 17.sp,
        lineHeight = 21.sp
    ),
    button2 = TextStyle(
        fontFamily = secondaryFontFamily,
        fontWeight = FontWeight.d(),
        fontSize = 17.sp,
        lineHeight = 21.sp
    ),
    button3 = TextStyle(
        fontFamily = secondaryFontFamily,
        fontWeight = FontWeight.d(),
        fontSize = 16.sp,
        lineHeight = 19.sp
    ),
    link1 = TextStyle(
        fontFamily = secondaryFontFamily,
        fontWeight = FontWeight.d(),
        fontSize = 15.sp,
        lineHeight = 18.sp
    ),
    link2 = TextStyle(
        fontFamily = secondaryFontFamily,
        fontWeight = FontWeight.d(),
        fontSize = 13.sp,
        lineHeight = 16.sp
    ),
    link3 = TextStyle(
        fontFamily = secondaryFontFamily,
        fontWeight = FontWeight.d(),
        fontSize = 12.sp,
        lineHeight = 12.sp
    ),
    label = TextStyle(
        fontFamily = secondaryFontFamily,
        fontWeight = FontWeight.d(),
        fontSize = 11.sp,
        lineHeight = 13.sp
    )
)
