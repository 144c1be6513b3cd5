/*
 * Builds an app-level Bridge theme by handing BridgeTheme a colour palette, a typography set and a
 * lambda that yields per-block content styles. Palette and typography are mostly copied from
 * DefaultColors and defaultTypography. getRFLBridgeStyles starts each block style from its library
 * default and overrides a few fields with tokens read from BridgeTheme. Related-content and feed
 * blocks also get custom item layouts through their itemSlot lambdas.
 */
package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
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
import app.torrotra.BridgeTheme
import app.torrotra.BridgeTypography
import app.torrotra.ColorPalette
import app.torrotra.ContentBlockStyles
import app.torrotra.BridgeThemeScope
import app.res.Res
import bridge.ui.gallery.BridgeGalleryPreviewStyle
import androidx.compose.ui.text.font.FontWeight
import rugby.layouts.CustomBridgeFeedItemLayout
import rugby.layouts.CustomBridgeRelatedContentItemLayout

/**
 * Only tertiaryColor is fixed here, as black at 87% alpha; borderColor reuses the primary colour,
 * and linkColor is left as Color.Unspecified, which carries no colour of its own.
 */
private val bridgeColors =
    ColorPalette(
        primaryColor = DefaultColors.colors.primary,
        secondaryColor = DefaultColors.colors.secondary,
        tertiaryColor = Color.Black.copy(alpha = 0.87f),
        accentColor = DefaultColors.colors.accent,
        textColor = DefaultColors.colors.text,
        borderColor = DefaultColors.colors.primary,
        linkColor = Color.Unspecified,
    )

/**
 * Every slot maps one-to-one onto defaultTypography, so changing defaultTypography changes this
 * theme's text styles too.
 */
private val bridgeTypography =
    BridgeTypography(
        body = defaultTypography.body,
        title1 = defaultTypography.title1,
        title2 = defaultTypography.title2,
        title3 = defaultTypography.title3,
        headline = defaultTypography.headline,
        callout = defaultTypography.callout,
        footnote = defaultTypography.footnote,
        caption1 = defaultTypography.caption1,
        caption2 = defaultTypography.caption2,
        button = defaultTypography.button,
    )

/**
 * Styles are passed as a lambda rather than a built value, so getRFLBridgeStyles, which is
 * composable and reads BridgeTheme, runs when BridgeTheme invokes it rather than at this call
 * site.
 */
@Composable
fun RFLBridgeTheme(content: @Composable BridgeThemeScope.() -> Unit) {
    BridgeTheme(
        colors = bridgeColors,
        typography = bridgeTypography,
        styles = { getRFLBridgeStyles() },
        content = content,
    )
}

/**
 * Colours and text styles come from BridgeTheme at call time rather than from bridgeColors or
 * bridgeTypography directly, so the result follows the tokens current where this composable is
 * invoked.
 */
@Composable
fun getRFLBridgeStyles(): ContentBlockStyles {
    // Only the font resource changes; every other text-block setting stays at the library default.
    val textStyle =
        BridgeTextBlockStyle.createDefault().copy(
            fontResource = Res.default_font,
        )
    // Image cards are filled with the accent colour, and descriptions use body typography.
    val imageStyle =
        BridgeImageBlockStyle.default().copy(
            descriptionTextStyle = BridgeTheme.typography.body,
            cardColor = BridgeTheme.colors.accentColor,
        )
    // These four blocks keep their library defaults unchanged.
    val quoteStyle = BridgeQuoteBlockStyle.default()
    val carouselStyle = GalleryCarouselStyle.default()
    val gridStyle = BridgeGalleryGridStyle.default()
    val videoStyle =
        BridgeVideoBlockStyle.default()
    // Button text is button typography forced to white on a primary fill with 4dp rounded corners.
    val buttonStyle =
        BridgeButtonBlockStyle.defaultStyle().copy(
            shape = RoundedCornerShape(4.dp),
            backgroundColor = BridgeTheme.colors.primaryColor,
            textStyle =
                BridgeTheme.typography.button.copy(
                    color = Color.White,
                ),
        )
    // The block title is title1 in the primary colour, with 16dp between items. itemSlot receives
    // each article along with the item style the block supplies. It overrides only that style's
    // item title, to button typography at normal weight with an unspecified colour, and keeps
    // every other field of the supplied style.
    val relatedContentStyle =
        BridgeRelatedContentBlockStyle.default().copy(
            titleTextStyle =
                BridgeTheme.typography.title1.copy(
                    color = BridgeTheme.colors.primaryColor,
                ),
            itemSpacing = 16.dp,
            itemSlot = { article, bridgeRelatedContentItemStyle ->
                CustomBridgeRelatedContentItemLayout(
                    article = article,
                    style =
                        bridgeRelatedContentItemStyle.copy(
                            titleTextStyle =
                                BridgeTheme.typography.button.copy(
                                    color = Color.Unspecified,
                                    fontWeight = FontWeight.Normal,
                                ),
                        ),
                )
            },
        )
    // Feed blocks get the same title, spacing and item-title overrides as related content, but
    // items render through CustomBridgeFeedItemLayout.
    val feedBlockStyle =
        FeedBlockStyle.default().copy(
            titleTextStyle =
                BridgeTheme.typography.title1.copy(
                    color = BridgeTheme.colors.primaryColor,
                ),
            itemSpacing = 16.dp,
            itemSlot = { article, bridgeFeedContentItemStyle ->
                CustomBridgeFeedItemLayout(
                    article = article,
                    style =
                        bridgeFeedContentItemStyle.copy(
                            titleTextStyle =
                                BridgeTheme.typography.button.copy(
                                    color = Color.Unspecified,
                                    fontWeight = FontWeight.Normal,
                                ),
                        ),
                )
            },
        )

    // The let only wraps a single copy. The hero title uses tertiaryColor, which is the 87% black
    // set above, the caption background is left unspecified, and the divider uses the accent
    // colour.
    val heroStyle =
        BridgeHeroBlockStyle.default()
            .let {
                it.copy(
                    titleTextStyle =
                        BridgeTheme.typography.title1.copy(
                            color = BridgeTheme.colors.tertiaryColor,
                        ),
                    captionBackgroundColor = Color.Unspecified,
                    dividerColor = BridgeTheme.colors.accentColor,
                )
            }

    // Collection headers and gallery previews keep their library defaults.
    val collectionHeaderBlockStyle = BridgeCollectionHeaderBlockStyle.default()

    val galleryPreviewStyle = BridgeGalleryPreviewStyle.default()

    // Every style is passed by name, so declaration order above has no effect on which block
    // receives which style.
    return ContentBlockStyles(
        textBlockStyle = textStyle,
        imageBlockStyle = imageStyle,
        videoBlockStyle = videoStyle,
        quoteBlockStyle = quoteStyle,
        buttonBlockStyle = buttonStyle,
        relatedContentBlockStyle = relatedContentStyle,
        feedBlockStyle = feedBlockStyle,
        galleryCarouselStyle = carouselStyle,
        galleryGridStyle = gridStyle,
        galleryPreviewStyle = galleryPreviewStyle,
        heroBlockStyle = heroStyle,
        collectionHeaderBlockStyle = collectionHeaderBlockStyle,
    )
}
