/*
 * Models page content as a closed hierarchy of immutable block types that all carry an id and a
 * clientId plus mostly nullable display fields. Each subtype fixes the base flags isSpecialBlock
 * and isHero when it is built, so they cannot change afterwards. Blocks can nest: collection
 * content wraps a block, galleries hold image blocks, polls and forms hold a hero, and poll
 * messages hold a block, so a tree can be any depth. Because the classes are sealed, a `when` over
 * them can be exhaustive.
 */
package com.cysanix.bridge.core.domain.models

import java.time.LocalDateTime

/**
 * id and clientId are open so each data subclass overrides them with its own constructor
 * properties. Both flags default to false and change only where a subtype passes them explicitly.
 */
sealed class ContentBlock(
        open val id: String,
        open val clientId: String,
        val isSpecialBlock: Boolean = false,
        val isHero: Boolean = false
) {

    data class CollectionHeaderBlock(
            override val id :String,
            override val clientId :String,
            val level :Int,
            val title :String?
    ): ContentBlock(id, clientId) {
        /**
         * Only level 0 counts as the top header, so levels 1 and above give false, and so would a
         * negative level.
         */
        val isTopCollectionHeader = level == 0
    }

    /**
     * The wrapped content may itself be another CollectionContentBlock, which gives nested
     * collections.
     */
    data class CollectionContentBlock(
            override val id: String,
            override val clientId: String,
            val level: Int,
            val content: ContentBlock) : ContentBlock(id, clientId)

    /**
     * The only subtype that sets isHero. It is special only when sourceSystemId is non-null and
     * non-empty, so a null or "" id leaves isSpecialBlock false.
     */
    data class HeroBlock(
        override val id: String,
        override val clientId: String,
        val imageUrl: String?,
        val caption: String?,
        val title: String,
        val thumbnailUrl: String?,
        val link: String?,
        val deepLink: String?,
        val category: String?,
        val date: LocalDateTime?,
        val summary: String?,
        val readMinutes: Int?,
        val sourceSystem: String?,
        val sourceSystemId: String?,
        val videoThumbnail: String?,
        val videoDurationMs: Long?,
        val author: Author?,
        val sponsors: List<Sponsor>
    ) : ContentBlock(
        id,
        clientId,
        isSpecialBlock = !sourceSystemId.isNullOrEmpty(),
        isHero = true
    ) {

        /**
         * This checks only for null, unlike isSpecialBlock. With sourceSystem "x" and
         * sourceSystemId "", isVideoHero is true while isSpecialBlock is false.
         */
        val isVideoHero = sourceSystem != null && sourceSystemId != null
    }

    data class QuoteBlock(
        override val id: String,
        override val clientId: String,
        val sponsor: Sponsor?,
        val text: String?,
        val title: String?,
        val author: String?
    ) : ContentBlock(id, clientId)

    data class TextBlock(
        override val id: String,
        override val clientId: String,
        val text: String?,
        val isHtml: Boolean,
        val sponsor: Sponsor?
    ) : ContentBlock(id, clientId)

    data class ImageBlock(
        override val id: String,
        override val clientId: String,
        val title: String?,
        val caption: String?,
        val imageUrl: String?,
        val thumbnailUrl: String?,
        val link: String?,
        val deepLink: String?,
        val sponsor: Sponsor?
    ) : ContentBlock(id, clientId)

    data class ButtonBlock(
        override val id: String,
        override val clientId: String,
        val title: String?,
        val link: String?,
        val deepLink: String?,
        val openInNewTab: Boolean?
    ) : ContentBlock(id, clientId)

    data class GalleryBlock(
        override val id: String,
        override val clientId: String,
        val images: List<ImageBlock>,
        val title: String?,
        val galleryType: GalleryType,
        val sponsor: Sponsor?
    ) : ContentBlock(id, clientId) {

        enum class GalleryType {
            GRID,
            CAROUSEL,
            PREVIEW
        }
    }

    /**
     * Always special. Apart from id and clientId, only pollId and sponsor must be passed. sponsor
     * has no default even though it is nullable, and every other field falls back to null, an
     * empty list or tracking on.
     */
    data class PollBlock(
        override val id: String,
        override val clientId: String,

        val pollId: String,
        val heroMedia: HeroBlock? = null,
        val summary: String? = null,
        val title: String? = null,
        val validFrom: LocalDateTime? = null,
        val validTo: LocalDateTime? = null,
        val publishDate: LocalDateTime? = null,
        val resultsDate: LocalDateTime? = null,
        val label: String? = null,
        val votes: Int? = null,
        val type: BridgePollType? = null,
        val options: List<PollOption>? = null,
        val uiConfig: BridgePollUiConfig? = null,
        val showShareButton: Boolean? = null,
        val sponsorImageUrl: String? = null,
        val sponsor: Sponsor?,
        val tags: List<String> = emptyList(),
        val trackingEnabled: Boolean = true

    ) : ContentBlock(id, clientId, isSpecialBlock = true) {

        /**
         * votes is always a count, but votesPercentage may be absent, so callers cannot assume a
         * percentage exists.
         */
        data class PollOption(
            val label: String?,
            val teamName: String?,
            val uiIndex: Int,
            val imageUrl: String?,
            val postVoteMessage: PollMessage?,
            val votes: Int,
            val votesPercentage: Float?,
            val videoId: String?,
            val videoType: String?,
            val id: String,
            val selected: Boolean
        )

        /**
         * content lets a post-vote message embed any block, including another poll.
         */
        data class PollMessage(
            val message: String,
            val content: ContentBlock?,
            val linkText: String?,
            val link: String?
        )



    }

    data class VideoBlock(
        override val id: String,
        override val clientId: String,
        val sourceSystem: String?,
        val sourceSystemId: String?,
        val videoThumbnail: String?,
        val title: String?,
        val caption: String?,
        val msDuration: Long?,
        val sponsor: Sponsor?
    ) : ContentBlock(id, clientId)

    data class FormBlock(
        override val id: String,
        override val clientId: String,

        val formId: String,
        val heroMedia: HeroBlock? = null,
        val description: String? = null,
        val title: String? = null,
        val publishFrom: LocalDateTime? = null,
        val publishTo: LocalDateTime? = null,
        val theme: BridgeFormTheme? = null,
        val sponsor: Sponsor?,
        val trackingEnabled: Boolean = true

    ) : ContentBlock(id, clientId, isSpecialBlock = true) {

        /**
         * Computed from the clock on every read rather than stored, so the result changes over
         * time and does not take part in the data class equals or copy. CLOSED is checked first,
         * so a past publishTo wins whatever publishFrom is. With publishFrom yesterday and
         * publishTo tomorrow the state is OPENED. With both null it is PENDING_OPEN. isBefore is
         * strict, so a bound equal to now has not yet passed.
         */
        val state: State
            get() =
                if (publishTo?.isBefore(LocalDateTime.now()) == true)
                    State.CLOSED
                else if (publishFrom?.isBefore(LocalDateTime.now()) == true)
                    State.OPENED
                else
                    State.PENDING_OPEN

        enum class State {
            PENDING_OPEN, OPENED, CLOSED
        }

    }

    data class CampaignBlock(
        override val id: String,
        override val clientId: String,
        val sponsor: Sponsor?
    ) : ContentBlock(id, clientId, isSpecialBlock = true)

    data class FeedBlock(
        override val id: String,
        override val clientId: String,
        val title: String?,
        val sponsor: Sponsor?,
        val feedId: String,
        val feedArticles: List<Article>
    ) : ContentBlock(id, clientId, isSpecialBlock = true) {

    }

    /**
     * Holds two separate sponsors, one attached to the live blog and one to this block.
     */
    data class LiveBlogBlock(
        override val id: String,
        override val clientId: String,
        val liveBlogId: String,
        val theme: BridgeLiveBlogTheme? = null,
        val isLive: Boolean = false,
        val title: String? = null,
        val summary: String? = null,
        val liveBlogSponsor: Sponsor? = null,
        val contentBlockSponsor: Sponsor? = null
    ) : ContentBlock(id, clientId, isSpecialBlock = true)

    /**
     * Every list is nullable, so a missing list (null) stays distinct from an empty one.
     */
    data class RelatedContentBlock(
        override val id: String,
        override val clientId: String,
        val sponsor: Sponsor?,
        val title: String?,
        val articleIds: List<String>?,
        val categoryIds: List<String>?,
        val linkedIds: List<BridgeSource>?,
        val tags: List<String>?,
        val relatedArticles: List<Article>?
    ) : ContentBlock(id, clientId, isSpecialBlock = true)

    /**
     * Equality and hashing of this block depend on the equals of the supplied T.
     */
    data class CustomContentBlock<T>(
        override val id: String,
        override val clientId: String,
        val customContent: T
    ) : ContentBlock(id, clientId)

    /**
     * Adverts keep the default flags, so they are neither special nor hero. The nested sealed
     * level lets a `when` match every ad kind under one branch.
     */
    sealed class AdvertBlock(
        override val id: String,
        override val clientId: String,
        open val adId: String,
        open val sponsor: Sponsor?,
    ) : ContentBlock(id, clientId) {

        /**
         * Passes its overridden values straight up, so AdvertBlock's adId and sponsor read the
         * same values.
         */
        data class GoogleAdManagerBlock(
            override val id: String,
            override val clientId: String,
            override val adId: String,
            override val sponsor: Sponsor?,
        ) : AdvertBlock(id, clientId, adId, sponsor)
    }
}
