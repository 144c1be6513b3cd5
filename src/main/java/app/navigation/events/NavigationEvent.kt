/*
 * Models the navigation requests the UI can raise as a closed set of event types, most of them
 * carrying the article, content block, link or id they need. The data-class events compare by
 * value. The VideoEvent companion builds a video event from a hero or video block by reading its
 * source system and source id, then picking one of four subtypes. It returns null when either
 * field is absent or the system is not recognised.
 */
package app.navigation.events

import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.bridge.core.domain.models.ContentBlock

sealed class NavigationEvent {

    /**
     * clientId is private, so callers cannot read it back, but as a constructor property it still
     * takes part in equals, hashCode and toString.
     */
    data class ViewArticleEvent(
        val article: Article,
        private val clientId: String
    ) : NavigationEvent()

    data class ShareArticleEvent(private val article: Article) :
        NavigationEvent()

    data class WebLinkEvent(val url: String) : NavigationEvent()

    data class OpenPollEvent(
        val poll: ContentBlock.PollBlock,
        private val clientId: String
    ) : NavigationEvent()

    data class SharePollEvent(
        private val poll: ContentBlock.PollBlock,
        val shareMessage: String
    ) : NavigationEvent()

    data class OpenFormEvent(
        val form: ContentBlock.FormBlock,
        val clientId: String
    ) : NavigationEvent()

    data class OpenLiveBlogEvent(
        val liveBlog: ContentBlock.LiveBlogBlock,
        val clientId: String
    ) : NavigationEvent()

    data class DeepLinkEvent(val deepLinkString: String) : NavigationEvent()

    sealed class VideoEvent : NavigationEvent() {

        companion object {
            fun fromHeroBlock(heroBlock: ContentBlock.HeroBlock): VideoEvent? {
                // Both source fields must be present. If either is null the function returns null
                // before createEvent is reached.
                val sourceSystem = heroBlock.sourceSystem ?: return null
                val sourceId = heroBlock.sourceSystemId ?: return null
                return createEvent(sourceSystem, sourceId)
            }

            fun fromVideoBlock(videoBlock: ContentBlock.VideoBlock): VideoEvent? {
                val sourceSystem = videoBlock.sourceSystem ?: return null
                val sourceId = videoBlock.sourceSystemId ?: return null
                return createEvent(sourceSystem, sourceId)
            }

            /**
             * Matching is exact and case-sensitive: "YOUTUBE" yields YoutubeVideoEvent, while
             * "youtube" or any unlisted system yields null, so callers must handle a missing
             * event.
             */
            private fun createEvent(sourceSystem: String, sourceId: String): VideoEvent? =
                when (sourceSystem) {
                    "YOUTUBE" -> YoutubeVideoEvent(sourceId)
                    "STREAM" -> StreamVideoEvent(sourceId)
                    "DICE" -> DiceVideoEvent(sourceId)
                    "BRIGHTCOVE" -> BrightcoveVideoEvent(sourceId)
                    else -> null
                }
        }

        /**
         * Unlike the surrounding data classes, these are plain classes: two events with the same
         * videoId are not equal.
         */
        class YoutubeVideoEvent(val videoId: String) : VideoEvent()
        class StreamVideoEvent(private val videoId: String) : VideoEvent()
        class BrightcoveVideoEvent(private val videoId: String) : VideoEvent()
        class DiceVideoEvent(val videoId: String) : VideoEvent()
    }

    /**
     * currentImage is nullable, so a gallery can be opened without naming an image within the
     * block.
     */
    data class ViewGalleryEvent(
        val galleryBlock: ContentBlock.GalleryBlock,
        val currentImage: ContentBlock.ImageBlock?
    ) : NavigationEvent()
}
