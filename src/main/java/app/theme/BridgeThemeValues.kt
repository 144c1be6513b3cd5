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
import app.bridge.blocks.TextBlockStyle
import app.torrotra.BridgeTheme
import app.torrotra.BridgeTypography
import app.torrotra.ColorPalette
import app.torrotra.ContentBlockStyles
import app.torrotra.ThemeTokens
import app.res.Res
import bridge.ui.gallery.BridgeGalleryPreviewStyle
import androidx.compose.ui.text.font.FontWeight
import rugby.layouts.CustomBridgeFeedItemLayout
import rugby.layouts.CustomBridgeRelatedContentItemLayout

/**
 * Built once at file load; borderColor reuses the primary colour, and linkColor is left
 * unspecified.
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
 * Every slot maps one-to-one to the same-named defaultTypography entry.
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

@Composable
fun RFLBridgeTheme(content: @Composable () -> Unit) {
    // styles is passed as a lambda, so getRFLBridgeStyles does not run here; BridgeTheme decides
    // when to invoke it.
    BridgeTheme(
        colors = bridgeColors,
        typography = bridgeTypography,
        styles = { getRFLBridgeStyles() },
        content = content,
    )
}

/**
 * Colours and text styles come from ThemeTokens at call time rather than from bridgeColors or
 * bridgeTypography directly, so the result follows the tokens current where this composable is
 * invoked.
 */
@Composable
fun getRFLBridgeStyles(): ContentBlockStyles {
    val textStyle =
        TextBlockStyle.defaultStyle().copy(
            fontResource = Res.defaultFont,
        )
    val imageStyle =
        BridgeImageBlockStyle.defaultStyle().copy(
            descriptionTextStyle = ThemeTokens.typography().body,
            cardColor = ThemeTokens.colors().accentColor,
        )
    val quoteStyle = BridgeQuoteBlockStyle.defaultStyle()
    val carouselStyle = GalleryCarouselStyle.defaultStyle()
    val gridStyle = BridgeGalleryGridStyle.defaultStyle()
    val videoStyle =
        BridgeVideoBlockStyle.defaultStyle()
    val buttonStyle =
        BridgeButtonBlockStyle.defaultStyle().copy(
            shape = RoundedCornerShape(4.dp),
            backgroundColor = ThemeTokens.colors().primaryColor,
            textStyle =
                ThemeTokens.typography().button.copy(
                    color = Color.Unspecified,
                ),
        )
    val relatedContentStyle =
        BridgeRelatedContentBlockStyle.defaultStyle().copy(
            titleTextStyle =
                ThemeTokens.typography().title1.copy(
                    color = ThemeTokens.colors().primaryColor,
                ),
            itemSpacing = 16.dp,
            itemSlot = { article, bridgeRelatedContentItemStyle ->
                CustomBridgeRelatedContentItemLayout(
                    article = article,
                    style =
                        bridgeRelatedContentItemStyle.copy(
                            titleTextStyle =
                                ThemeTokens.typography().button.copy(
                                    color = Color.Unspecified,
                                    fontWeight = FontWeight.Normal,
                                ),
                        ),
                )
            },
        )
    val feedBlockStyle =
        FeedBlockStyle.defaultStyle().copy(
            titleTextStyle =
                ThemeTokens.typography().title1.copy(
                    color = ThemeTokens.colors().primaryColor,
                ),
            itemSpacing = 16.dp,
            itemSlot = { article, bridgeFeedContentItemStyle ->
                CustomBridgeFeedItemLayout(
                    article = article,
                    style =
                        bridgeFeedContentItemStyle.copy(
                            titleTextStyle =
                                ThemeTokens.typography().button.copy(
                                    color = Color.Unspecified,
                                    fontWeight = FontWeight.Normal,
                                ),
                        ),
                )
            },
        )

    val heroStyle =
        BridgeHeroBlockStyle.defaultStyle()
            .let {
                it.copy(
                    titleTextStyle =
                        ThemeTokens.typography().title1.copy(
                            color = ThemeTokens.colors().tertiaryColor,
                        ),
                    captionBackgroundColor = Color.Unspecified,
                    dividerColor = ThemeTokens.colors().accentColor,
                )
            }

    val collectionHeaderBlockStyle = BridgeCollectionHeaderBlockStyle.defaultStyle()

    val galleryPreviewStyle = BridgeGalleryPreviewStyle.defaultStyle()

    return ContentBlockStyles(
        text = textStyle,
        image = imageStyle,
        video = videoStyle,
        quote = quoteStyle,
        button = buttonStyle,
        relatedContent = relatedContentStyle,
        feed = feedBlockStyle,
        carousel = carouselStyle,
        grid = gridStyle,
        galleryPreview = galleryPreviewStyle,
        hero = heroStyle,
        collectionHeader = collectionHeaderBlockStyle,
    )
}
