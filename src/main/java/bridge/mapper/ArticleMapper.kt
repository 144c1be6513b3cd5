/*
 * Converts a bridge article and its nested records into the domain Article. toArticle copies the
 * scalar fields and hands the body to toContentBlocks, which puts an optional hero block first and
 * then the mapped raw blocks in input order. mapContentBlock is the shared dispatch that the
 * campaign and collection mappers also call for nested blocks. It picks a mapper by content type,
 * then keeps only the blocks that some registered handler component can handle.
 */
package bridge.mapper

import app.util2.DateParser
import bridge.Bridge
import bridge.mapper.ButtonBlockMapper.toButtonBlock
import bridge.mapper.CampaignBlockMapper.toCampaignBlock
import bridge.mapper.AdvertBlockMapper.toAdvertBlock
import bridge.mapper.CollectionBlockMapper.toCollectionBlocks
import bridge.mapper.CustomBlockMapper.toCustomBlock
import bridge.mapper.FeedBlockMapper.toFeedBlock
import bridge.mapper.FormBlockMapper.toFormBlock
import bridge.mapper.GalleryBlockMapper.toGalleryBlock
import bridge.mapper.ImageBlockMapper.toImageBlock
import bridge.mapper.LiveBlogBlockMapper.toLiveBlogBlock
import bridge.mapper.PollBlockMapper.toPollBlock
import bridge.mapper.QuoteBlockMapper.toQuoteBlock
import bridge.mapper.RelatedContentBlockMapper.toRelatedContentBlock
import bridge.mapper.SponsorMapper.toSponsor
import bridge.mapper.TextBlockMapper.toTextBlock
import bridge.mapper.VideoBlockMapper.toVideoBlock
import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.bridge.core.domain.models.Author
import com.cysanix.bridge.core.domain.models.AuthorSocialHandle
import com.cysanix.bridge.core.domain.models.BridgeArticle
import com.cysanix.bridge.core.domain.models.BridgeAuthor
import com.cysanix.bridge.core.domain.models.BridgeAuthorHandles
import com.cysanix.bridge.core.domain.models.BridgeCategory
import com.cysanix.bridge.core.domain.models.BridgeContentBlock
import com.cysanix.bridge.core.domain.models.BridgeContentType
import com.cysanix.bridge.core.domain.models.BridgeHeroMedia
import com.cysanix.bridge.core.domain.models.BridgeSource
import com.cysanix.bridge.core.domain.models.Category
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.LinkedId
import com.cysanix.bridge.core.domain.models.Sponsor
import logging.Logger

/**
 * Mapper that maps a [BridgeArticle] to an [Article]
 */
object ArticleMapper {

    /**
     * Linked ids, categories and sponsors drop entries whose mapper returns null, so these lists
     * can shrink. loginRequired is false when authInfo or its flag is null.
     */
    fun toArticle(domainArticle: BridgeArticle) = with(domainArticle) {
        Article(
            articleId = id,
            clientId = clientId,
            blocks = toContentBlocks(this),
            publishDate = publishDate?.let { DateParser.parse(it) },
            readTimeMinutes = readTimeMinutes,
            tags = tags,
            linkedIds = this.linkedIds.mapNotNull { it.toLinkedId() },
            slug = slug,
            displayCategory = displayCategory.toCategory(),
            categories = categories.mapNotNull { category -> category.toCategory() },
            sponsors = sponsors.mapNotNull { it.toSponsor() },
            pinned = pinned,
            blocked = blocked,
            loginRequired = authInfo?.loginRequired == true
        )
    }

    /**
     * One raw block can yield zero, one or many blocks, so the output size need not match the size
     * of article.content.
     */
    fun toContentBlocks(article: BridgeArticle) = mutableListOf<ContentBlock>().apply {
        // The hero reuses article-level data: the display category's text becomes its section, and
        // an author is attached only when toAuthor finds some data.
        article.heroMedia?.let { heroMedia ->
            add(
                toHeroBlock(
                    heroMedia = heroMedia,
                    section = article.displayCategory?.text,
                    publishDate = article.publishDate,
                    author = article.author?.toAuthor(),
                    readTimeMinutes = article.readTimeMinutes,
                    sponsors = article.sponsors.mapNotNull { it.toSponsor() },
                    clientId = article.clientId
                )
            )
        }

        article.content.forEach { block ->
            addAll(block.mapContentBlock(clientId = article.clientId))
        }
    }

    /**
     * Every parameter except heroMedia and clientId defaults to null, and a null sponsors list
     * becomes empty.
     */
    fun toHeroBlock(
        heroMedia: BridgeHeroMedia,
        section: String? = null,
        publishDate: String? = null,
        author: Author? = null,
        readTimeMinutes: Int? = null,
        sponsors: List<Sponsor>? = null,
        clientId: String
    ) = with(heroMedia) {
        // Every use below is a safe call, so with a null content the id falls back to "HERO". The
        // title prefers heroMedia.title, then the content title, then an empty string.
        val content = content
        ContentBlock.HeroBlock(
            id = content?.id ?: "HERO",
            clientId = clientId,
            imageUrl = content?.image,
            caption = content?.content,
            title = title ?: content?.title.orEmpty(),
            thumbnailUrl = content?.imageThumbnail,
            link = content?.link,
            deepLink = content?.deepLink,
            category = section,
            date = publishDate?.let { DateParser.parse(it) },
            summary = heroMedia.summary,
            readMinutes = readTimeMinutes,
            sourceSystem = content?.sourceSystem,
            sourceSystemId = content?.sourceSystemId,
            videoThumbnail = content?.videoThumbnail,
            videoDurationMs = content?.metadata?.msDuration,
            author = author,
            sponsors = sponsors.orEmpty()
        )
    }

    /**
     * Takes a nullable receiver so an absent category maps straight to null; otherwise id and text
     * become id and name.
     */
    fun BridgeCategory?.toCategory() = if (this == null) null else Category(
        id = id,
        name = text
    )

    fun BridgeAuthor.toAuthor(): Author? {
        // An author is built only if name, title or image URL is non-empty or there is at least
        // one social handle. For example, an empty name and title, a null image and no handles
        // give null.
        return if (!name.isNullOrEmpty() || !title.isNullOrEmpty() || !imageUrl.isNullOrEmpty() || socialHandles.isNotEmpty()) {
            Author(
                title = title,
                name = name,
                imageUrl = imageUrl,
                socialHandles = socialHandles.map { handles ->
                    handles.toSocialHandle()
                }
            )
        } else {
            null
        }
    }

    fun BridgeAuthorHandles.toSocialHandle() = AuthorSocialHandle(
        provider = provider,
        handle = handle,
        link = link
    )

    /**
     * A linked id needs both sourceSystem and sourceSystemId. If either is null, the result is
     * null and toArticle's mapNotNull drops it.
     */
    fun BridgeSource.toLinkedId() = if (sourceSystem != null && sourceSystemId != null) {
        LinkedId(
            text = text,
            sourceSystem = sourceSystem!!,
            sourceSystemId = sourceSystemId!!
        )
    } else {
        null
    }

    fun BridgeContentBlock.mapContentBlock(clientId: String): List<ContentBlock> {
        // The raw sponsor is mapped once and passed to each branch below that accepts one; the
        // button branch takes none.
        val sponsor = sponsor.toSponsor()

        // Mappers that may return null are wrapped in listOfNotNull, so a block that cannot be
        // mapped adds nothing. A collection adds a flat list of many blocks.
        val unfilteredContentBlocks: List<ContentBlock> = when (contentType) {
            BridgeContentType.TEXT -> listOf(toTextBlock(this, clientId, sponsor))
            BridgeContentType.IMAGE -> listOf(toImageBlock(this, clientId, sponsor))
            BridgeContentType.QUOTE -> listOf(toQuoteBlock(this, clientId, sponsor))
            BridgeContentType.VIDEO -> listOf(toVideoBlock(this, clientId, sponsor))
            BridgeContentType.BUTTON -> listOf(toButtonBlock(clientId))
            BridgeContentType.GALLERY -> listOf(toGalleryBlock(this, clientId, sponsor))
            BridgeContentType.RELATED_CONTENT -> listOf(toRelatedContentBlock(this, clientId, sponsor))
            BridgeContentType.FEED -> listOfNotNull(toFeedBlock(this, clientId, sponsor))
            BridgeContentType.POLL -> listOfNotNull(toPollBlock(this, clientId, sponsor))
            BridgeContentType.FORM -> listOfNotNull(toFormBlock(this, clientId, sponsor))
            BridgeContentType.LIVE_BLOG -> listOfNotNull(toLiveBlogBlock(this, clientId, sponsor))
            BridgeContentType.COLLECTION -> toCollectionBlocks(clientId)
            BridgeContentType.ADVERT -> listOfNotNull(toAdvertBlock(this, clientId, sponsor))
            BridgeContentType.PROMO -> listOfNotNull(toCampaignBlock(clientId, sponsor))
            // A custom block that cannot be mapped is logged with its id and emits nothing.
            BridgeContentType.CUSTOM -> listOfNotNull(toCustomBlock(clientId).also { block ->
                if (block == null) {
                    Logger.warn("Can't map a custom content block for this id: ${this.id}. Register a BridgeComponentCore for it.")
                }
            })
            null, BridgeContentType.UNKNOWN -> {
                Logger.warn("Can't map this content block type $contentType. Add a mapper to handle this type")
                listOf()
            }
        }

        // Blocks that no registered component can handle are logged and removed. The result can
        // therefore be empty even after a successful mapping, and it depends on which components
        // are registered at call time.
        val (supported, unsupported) = unfilteredContentBlocks.partition {
            Bridge.Handlers.components.any { core -> core.canHandle(it) }
        }
        unsupported.forEach { Logger.warn("Unsupported block filtered out - $it") }
        return supported
    }
}
