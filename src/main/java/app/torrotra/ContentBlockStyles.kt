/*
 * Holds the style object for each kind of content block, twelve in all, each in its own Compose
 * mutable state so that a composable reading one style recomposes when that style alone changes.
 * The setters are private, so from outside the styles change only through copyFrom, which takes
 * every style from another instance in one call.
 */
package app.torrotra

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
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
 * The constructor values only seed the state holders below; after construction readers see the
 * properties, not the parameters.
 */
class ContentBlockStyles(
  textBlockStyle: BridgeTextBlockStyle,
  imageBlockStyle: BridgeImageBlockStyle,
  videoBlockStyle: BridgeVideoBlockStyle,
  quoteBlockStyle: BridgeQuoteBlockStyle,
  buttonBlockStyle: BridgeButtonBlockStyle,
  relatedContentBlockStyle: BridgeRelatedContentBlockStyle,
  feedBlockStyle: FeedBlockStyle,
  galleryCarouselStyle: GalleryCarouselStyle,
  galleryGridStyle: BridgeGalleryGridStyle,
  galleryPreviewStyle: BridgeGalleryPreviewStyle,
  heroBlockStyle: BridgeHeroBlockStyle,
  collectionHeaderBlockStyle: BridgeCollectionHeaderBlockStyle,
) {
  /**
   * The default mutableStateOf uses structural equality, so assigning a style equal to the current
   * one does not notify readers.
   */
  var textBlockStyle by mutableStateOf(textBlockStyle)
    private set
  var imageBlockStyle by mutableStateOf(imageBlockStyle)
    private set
  var videoBlockStyle by mutableStateOf(videoBlockStyle)
    private set
  var quoteBlockStyle by mutableStateOf(quoteBlockStyle)
    private set
  var buttonBlockStyle by mutableStateOf(buttonBlockStyle)
    private set
  var relatedContentBlockStyle by mutableStateOf(relatedContentBlockStyle)
    private set
  var feedBlockStyle by mutableStateOf(feedBlockStyle)
    private set
  var galleryCarouselStyle by mutableStateOf(galleryCarouselStyle)
    private set
  var galleryGridStyle by mutableStateOf(galleryGridStyle)
    private set
  var galleryPreviewStyle by mutableStateOf(galleryPreviewStyle)
    private set
  var heroBlockStyle by mutableStateOf(heroBlockStyle)
    private set
  var collectionHeaderBlockStyle by mutableStateOf(collectionHeaderBlockStyle)
    private set

  /**
   * Overwrites all twelve styles with the objects newStyles currently holds; readers of a given
   * style are notified only if the new value differs from the old one. Later changes to newStyles
   * do not reach this instance unless copyFrom is called again.
   */
  fun copyFrom(newStyles: ContentBlockStyles) {
    textBlockStyle = newStyles.textBlockStyle
    imageBlockStyle = newStyles.imageBlockStyle
    videoBlockStyle = newStyles.videoBlockStyle
    quoteBlockStyle = newStyles.quoteBlockStyle
    buttonBlockStyle = newStyles.buttonBlockStyle
    relatedContentBlockStyle = newStyles.relatedContentBlockStyle
    feedBlockStyle = newStyles.feedBlockStyle
    galleryCarouselStyle = newStyles.galleryCarouselStyle
    galleryGridStyle = newStyles.galleryGridStyle
    galleryPreviewStyle = newStyles.galleryPreviewStyle
    heroBlockStyle = newStyles.heroBlockStyle
    collectionHeaderBlockStyle = newStyles.collectionHeaderBlockStyle
  }
}
