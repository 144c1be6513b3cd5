/*
 * Supplies a colour palette, typography and content-block styles to a Compose subtree through
 * static composition locals, and exposes them to readers through the BridgeTheme object. The
 * BridgeTheme function nests the providers in a fixed order: colours outermost, then typography,
 * then styles, then scope. It then runs the content with one shared, empty scope as its receiver.
 * The colour, typography and styles providers each keep a remembered instance across
 * recompositions and refresh it from the latest argument, so the static locals keep pointing at
 * the same object. The accessor getters work only beneath a BridgeTheme call, because outside one
 * every local's default throws.
 */
package app.torrotra

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.bridge.blocks.BridgeButtonBlockStyle
import app.bridge.blocks.BridgeCollectionHeaderBlockStyle
import app.bridge.blocks.BridgeGalleryGridStyle
import app.bridge.blocks.BridgeHeroBlockStyle
import app.bridge.blocks.BridgeImageBlockStyle
import app.bridge.blocks.BridgeQuoteBlockStyle
import app.bridge.blocks.BridgeRelatedContentBlockStyle
import app.bridge.blocks.BridgeVideoBlockStyle
import app.bridge.blocks.FeedBlockStyle
import app.bridge.blocks.GalleryCarouselStyle
import app.bridge.blocks.BridgeTextBlockStyle
import bridge.ui.gallery.BridgeGalleryPreviewStyle

/**
 * Because the default throws, reading this local without an enclosing BridgeTheme fails with this
 * message instead of silently falling back to some value.
 */
internal val LocalBridgeThemeScope =
    staticCompositionLocalOf<BridgeThemeScope> {
        error("No BridgeThemeScope provided")
    }

internal val LocalBridgeThemeColors =
    staticCompositionLocalOf<ColorPalette> {
        error("No BridgeThemeColors provided")
    }

internal val LocalBridgeTypography =
    staticCompositionLocalOf<BridgeTypography> {
        error("No BridgeTypography provided")
    }

internal val LocalBridgeStyles =
    staticCompositionLocalOf<ContentBlockStyles> { error("No BridgeStyles provided") }

/**
 * A single empty implementation shared by every BridgeTheme call; it serves both as the provided
 * scope and as the receiver that content runs on.
 */
private val defaultBridgeThemeScope = object : BridgeThemeScope {}

// Default color palette
private val defaultColors =
    ColorPalette(
        primaryColor = Color.Black,
        secondaryColor = Color.White,
        tertiaryColor = Color.Black.copy(alpha = 0.87f),
        accentColor = Color.White,
        textColor = Color.Black.copy(alpha = 0.87f),
        borderColor = Color(0xFFF4F5F7),
        linkColor = Color.Black,
    )

/**
 * Only title1 through headline are bold; headline and body share 17 sp and differ only in weight.
 */
private val defaultTypography =
    BridgeTypography(
        body = TextStyle(fontSize = 17.sp),
        title1 = TextStyle(fontWeight = FontWeight.Bold, fontSize = 28.sp),
        title2 = TextStyle(fontWeight = FontWeight.Bold, fontSize = 22.sp),
        title3 = TextStyle(fontWeight = FontWeight.Bold, fontSize = 20.sp),
        headline = TextStyle(fontWeight = FontWeight.Bold, fontSize = 17.sp),
        callout = TextStyle(fontSize = 16.sp),
        footnote = TextStyle(fontSize = 13.sp),
        caption1 = TextStyle(fontSize = 12.sp),
        caption2 = TextStyle(fontSize = 11.sp),
        button = TextStyle(fontSize = 17.sp),
    )

@Composable
fun BridgeTheme(
    colors: ColorPalette = defaultColors,
    typography: BridgeTypography = defaultTypography,
    styles: @Composable () -> ContentBlockStyles = {
        getDefaultBridgeStyles()
    },
    content: @Composable BridgeThemeScope.() -> Unit,
) {
    ProvideBridgeThemeColors(colors = colors) {
        ProvideBridgeThemeTypography(typography = typography) {
            // The styles lambda is called inside the colour and typography providers, so a lambda
            // that reads BridgeTheme.colors or BridgeTheme.typography sees the values passed here
            // instead of throwing.
            val styles = styles()
            ProvideBridgeThemeStyles(styles = styles) {
                ProvideBridgeThemeScope(defaultBridgeThemeScope) {
                    defaultBridgeThemeScope.content()
                }
            }
        }
    }
}

@Composable
private fun ProvideBridgeThemeColors(
    colors: ColorPalette,
    content: @Composable () -> Unit,
) {
    // The copy is made once, from the palette of the first composition; each recomposition then
    // passes the current colors to copyFrom while the same object stays provided.
    val newColors = remember { colors.copy() }
    newColors.copyFrom(colors)
    CompositionLocalProvider(
        LocalBridgeThemeColors provides newColors,
        content = content,
    )
}

@Composable
private fun ProvideBridgeThemeScope(
    scope: BridgeThemeScope,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalBridgeThemeScope provides scope,
        content = content,
    )
}

@Composable
private fun ProvideBridgeThemeStyles(
    styles: ContentBlockStyles,
    content: @Composable () -> Unit,
) {
    // Unlike colours and typography, the first styles object itself is remembered, not a copy of
    // it; later recompositions hand their newer styles to its copyFrom.
    val newStyles = remember { styles }
    newStyles.copyFrom(styles)
    CompositionLocalProvider(
        LocalBridgeStyles provides newStyles,
        content = content,
    )
}

@Composable
private fun ProvideBridgeThemeTypography(
    typography: BridgeTypography,
    content: @Composable () -> Unit,
) {
    // Example: if a caller passes a new typography whose body is 18 sp, assign writes that style
    // into the remembered copy's state, so readers of body recompose while LocalBridgeTypography
    // keeps the same instance.
    val newTypography = remember { typography.copy() }
    newTypography.assign(typography)
    CompositionLocalProvider(
        LocalBridgeTypography provides newTypography,
        content = content,
    )
}

/**
 * This is BridgeTheme's default styles argument; it calls one factory per block type on every
 * invocation, and being composable lets those factories be called from composition.
 */
@Composable
fun getDefaultBridgeStyles(): ContentBlockStyles {
    return ContentBlockStyles(
        textBlockStyle = BridgeTextBlockStyle.createDefault(),
        imageBlockStyle = BridgeImageBlockStyle.default(),
        videoBlockStyle = BridgeVideoBlockStyle.default(),
        quoteBlockStyle = BridgeQuoteBlockStyle.default(),
        buttonBlockStyle = BridgeButtonBlockStyle.defaultStyle(),
        relatedContentBlockStyle = BridgeRelatedContentBlockStyle.default(),
        feedBlockStyle = FeedBlockStyle.default(),
        galleryCarouselStyle = GalleryCarouselStyle.default(),
        galleryGridStyle = BridgeGalleryGridStyle.default(),
        galleryPreviewStyle = BridgeGalleryPreviewStyle.default(),
        heroBlockStyle = BridgeHeroBlockStyle.default(),
        collectionHeaderBlockStyle = BridgeCollectionHeaderBlockStyle.default(),
    )
}

/**
 * The one accessor of the theme that BridgeTheme provides: its colours, typography and block
 * styles, read from the composition.
 */
object BridgeTheme {
    /**
     * The getter only reads a composition local, so it is marked ReadOnlyComposable and is usable
     * from other read-only composables.
     */
    val colors: ColorPalette
        @Composable
        @ReadOnlyComposable
        get() = LocalBridgeThemeColors.current

    val typography: BridgeTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalBridgeTypography.current

    val styles: ContentBlockStyles
        @Composable
        @ReadOnlyComposable
        get() = LocalBridgeStyles.current
}
