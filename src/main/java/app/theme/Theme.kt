/*
 * Installs a colour scheme, a typography set and a ripple indication for a composable subtree, and
 * gives descendants read access through the AppTheme object. AppTheme nests the colour provider,
 * then the typography provider, then the indication provider, so content sees all three. Each
 * provider remembers one copy of its argument from the first composition and passes every later
 * argument to that copy's updateFrom. The composition locals default to objects whose invoke calls
 * error(), so reading AppTheme.colors or AppTheme.typography with no AppTheme above the caller
 * throws IllegalStateException.
 */
package app.theme

import androidx.compose.foundation.LocalIndication
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Callers that pass neither colors nor typography get defaultColors and defaultTypography,
 * declared at the end of this file.
 */
@Composable
fun AppTheme(
    colors: ColorScheme = defaultColors,
    typography: Typography = defaultTypography,
    content: @Composable () -> Unit
) {
    // The ripple is created each time AppTheme composes and is provided as LocalIndication to
    // everything inside content.
    val indication = ripple()
    ProvideAppThemeColors(
        colors = colors
    ) {
        ProvideAppThemeTypography(
            typography = typography
        ) {
            // This provider is the innermost of the three, so content is already inside the colour
            // and typography scopes.
            CompositionLocalProvider(LocalIndication provides indication) { content() }
        }
    }
}

/**
 * The same remembered instance is provided on every recomposition, so the object that colorsLocal
 * holds keeps the same identity while its contents are refreshed.
 */
@Composable
private fun ProvideAppThemeColors(
    colors: ColorScheme,
    content: @Composable () -> Unit
) {
    // One instance is kept across recompositions and refreshed from the given colors
    val colorsScope = remember { colors.copy() }
    colorsScope.updateFrom(colors)
    CompositionLocalProvider(colorsLocal provides colorsScope, content = content)
}

/**
 * A static local has no per-reader tracking, so if the provided value changes, the whole provided
 * subtree recomposes. With no provider above, current calls MissingColorsDefault, which throws.
 */
val colorsLocal = staticCompositionLocalOf(MissingColorsDefault)

@Composable
private fun ProvideAppThemeTypography(
    typography: Typography,
    content: @Composable () -> Unit
) {
    // remember has no key, so the copy is made only on first composition. Later typography
    // arguments reach it only through the updateFrom call below.
    val typographyScope = remember { typography.copy() }
    typographyScope.updateFrom(typography)
    CompositionLocalProvider(typographyLocal provides typographyScope, content = content)
}

/**
 * With no ProvideAppThemeTypography above, current calls MissingTypographyDefault, which throws.
 */
val typographyLocal = staticCompositionLocalOf(MissingTypographyDefault)

/**
 * The colours and typography AppTheme provides, read from the composition.
 */
object AppTheme {
    // This property resolves against the nearest ProvideAppThemeColors above the caller.
    val colors: ColorScheme
        // The @Composable getter means this can be read only from composable code.
        // @ReadOnlyComposable marks it as a pure read of composition state.
        @Composable
        @ReadOnlyComposable
        get() = colorsLocal.current

    // This property resolves against the nearest ProvideAppThemeTypography above the caller, and
    // throws if there is none.
    val typography: Typography
        @Composable
        @ReadOnlyComposable
        get() = typographyLocal.current
}

/**
 * Line heights run about 1.2 to 1.35 times the font size, for example largeTitle at 34sp on 45sp.
 * secondaryCaption1 is 12sp on 12sp, so it has no extra leading.
 */
val defaultTypography = Typography(
    largeTitle = TextStyle(
        fontFamily = primaryFontFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 34.sp,
        lineHeight = 45.sp
    ),
    title1 = TextStyle(
        fontFamily = primaryFontFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 28.sp,
        lineHeight = 37.sp
    ),
    title2 = TextStyle(
        fontFamily = primaryFontFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 22.sp,
        lineHeight = 29.sp
    ),
    title3 = TextStyle(
        fontFamily = primaryFontFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 20.sp,
        lineHeight = 26.sp
    ),
    headline = TextStyle(
        fontFamily = primaryFontFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 17.sp,
        lineHeight = 22.sp
    ),
    body = TextStyle(
        fontFamily = primaryFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 17.sp,
        lineHeight = 20.sp
    ),
    callout = TextStyle(
        fontFamily = primaryFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        lineHeight = 19.sp
    ),
    subhead = TextStyle(
        fontFamily = primaryFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 15.sp,
        lineHeight = 18.sp
    ),
    footnote = TextStyle(
        fontFamily = primaryFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 13.sp,
        lineHeight = 15.sp
    ),
    caption1 = TextStyle(
        fontFamily = primaryFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
        lineHeight = 14.sp
    ),
    caption2 = TextStyle(
        fontFamily = primaryFontFamily,
        fontWeight = FontWeight.Medium,
        fontSize = 11.sp,
        lineHeight = 13.sp
    ),
    secondaryHeadline = TextStyle(
        fontFamily = secondaryFontFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 17.sp,
        lineHeight = 21.sp
    ),
    secondaryBody = TextStyle(
        fontFamily = secondaryFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 17.sp,
        lineHeight = 21.sp
    ),
    secondaryCallout = TextStyle(
        fontFamily = secondaryFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        lineHeight = 19.sp
    ),
    secondarySubHeadline = TextStyle(
        fontFamily = secondaryFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 15.sp,
        lineHeight = 18.sp
    ),
    secondaryFootnote = TextStyle(
        fontFamily = secondaryFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 13.sp,
        lineHeight = 16.sp
    ),
    secondaryCaption1 = TextStyle(
        fontFamily = secondaryFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
        lineHeight = 12.sp
    ),
    secondaryCaption2 = TextStyle(
        fontFamily = secondaryFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 11.sp,
        lineHeight = 13.sp
    )
)
