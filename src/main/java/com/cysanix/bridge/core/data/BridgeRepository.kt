/*
 * Fetches articles, categories, campaign and placement content, forms, live blogs and polls from
 * the Bridge services, maps the responses into domain models, and hands content blocks to further
 * processing. Most methods make the network call on the io dispatcher and then switch to the
 * default dispatcher for mapping. Article and campaign paths pass their blocks through
 * processBlocks and then report poll and form impressions. Campaign and placement fetches also
 * send their own analytics events, and any failure inside the tracking helpers is swallowed.
 * Separate helpers gather fonts from form, live-blog and poll themes and download the missing ones
 * concurrently.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.data.models.BridgeApiPollAnswer
import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.bridge.core.domain.models.BridgeCampaign
import com.cysanix.bridge.core.domain.models.BridgeCategory
import com.cysanix.bridge.core.domain.models.BridgeFormTheme
import com.cysanix.bridge.core.domain.models.BridgeLiveBlogTheme
import com.cysanix.bridge.core.domain.models.BridgePlacement
import com.cysanix.bridge.core.domain.models.BridgePollTheme
import com.cysanix.bridge.core.domain.models.BridgePollType
import com.cysanix.bridge.core.domain.models.BridgeThemeFont
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.ContentBlock.FormBlock
import com.cysanix.bridge.core.domain.models.ContentBlock.PollBlock.PollOption
import com.cysanix.bridge.core.domain.models.LinkedIdsParam
import com.cysanix.bridge.core.domain.models.Sponsor
import datasource.BridgeDataSource
import app.analytics.events.buildLanguageList
import app.analytics.events.fromCampaign
import app.analytics.events.fromPlacement
import app.analytics.events.FormImpressionEvent
import app.analytics.events.PollImpressionEvent
import fonts2.FontDownloader
import app.net.http.bearerToken as toBearerToken
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import bridge.mapper.ArticleMapper
import bridge.mapper.CampaignBlockMapper.toContentBlock
import analytics3.AnalyticsReporter
import app.util2.DispatcherProvider
import java.util.Locale

/**
 * Implements BridgeDataSource on top of five Retrofit-style service interfaces. The CMS service
 * and the font downloader are internal rather than private, so other code in the same module can
 * reach them directly.
 */
class BridgeRepository(
    private val coroutineDispatchers: DispatcherProvider,
    internal val bridgeCmsService: BridgeCmsService,
    private val bridgeCampaignService: BridgeCampaignService,
    private val bridgePollService: BridgePollService,
    private val bridgeFormService: BridgeFormService,
    private val bridgeLiveBlogService: BridgeLiveBlogService,
    private val sendAnalyticsEventsUseCase: AnalyticsReporter,
    internal val fontHelper: FontDownloader,
) : BridgeDataSource {

    /**
     * Loads one article by id and, unless summary is true, processes its blocks and tracks their
     * impressions through processArticle.
     */
    override suspend fun getCmsArticle(
        clientId: String,
        articleId: String,
        authToken: String?,
        summary: Boolean,
        isServiceCacheEnabled: Boolean,
    ): Article = withContext(coroutineDispatchers.default()) {
        // With a token and caching enabled, the map holds "Authorization" with the bearer form of
        // the token and "Cache-control: no-cache". With no token and caching disabled, the map is
        // empty and no extra headers are sent.
        val headers = buildMap {
            authToken?.let { put(AUTH_HEADER, it.toBearerToken()) }
            if (isServiceCacheEnabled) put(CACHE_HEADER, NO_CACHE_VALUE)
        }

        val responseData = withContext(coroutineDispatchers.io()) {
            bridgeCmsService.getArticle(
                headers = headers,
                clientId = clientId,
                articleId = articleId,
            )
        }
        val article = ArticleMapper.toArticle(responseData.data.article)
        // The locale is taken from the raw response, not the mapped Article. It is null when the
        // article has no language. Locale.forLanguageTag does not throw on a malformed tag; it
        // ignores the ill-formed parts.
        val lang = responseData.data.article.language?.let { Locale.forLanguageTag(it) }
        processArticle(
            article = article,
            authToken = authToken,
            summary = summary,
            language = lang,
        )
    }

    /**
     * Same flow as getCmsArticle, but the article is looked up by slug through getArticleBySlug.
     */
    override suspend fun getArticle(
        clientId: String,
        slug: String,
        authToken: String?,
        summary: Boolean,
        isServiceCacheEnabled: Boolean,
    ): Article = withContext(coroutineDispatchers.default()) {
        val headers = buildMap {
            authToken?.let { put(AUTH_HEADER, it.toBearerToken()) }
            if (isServiceCacheEnabled) put(CACHE_HEADER, NO_CACHE_VALUE)
        }

        val responseData = withContext(coroutineDispatchers.io()) {
            bridgeCmsService.getArticleBySlug(
                headers = headers,

                clientId = clientId,
                articleSlug = slug,
            )
        }
        val article = ArticleMapper.toArticle(responseData.data.article)
        val lang = responseData.data.article.language?.let { Locale.forLanguageTag(it) }
        processArticle(
            article = article,
            authToken = authToken,
            summary = summary,
            language = lang,
        )
    }

    /**
     * Every filter is optional and passed through as-is; a null value is handed to the service
     * unchanged. The request runs on io, and only the mapping of the response moves to default.
     */
    override suspend fun getCmsArticles(
        clientId: String,
        authToken: String?,
        linkedIds: LinkedIdsParam?,
        tags: List<String>?,
        categoryId: String?,
        articleId: String?,
        excludedTags: String?,
        language: Locale?,
        fallbackLanguages: List<Locale>?,
        singlePage: Boolean?,
        page: Int?,
        size: Int?,
        sort: String?
    ): List<Article> = withContext(coroutineDispatchers.io()) {
        val response = bridgeCmsService.getArticles(
            token = authToken?.toBearerToken(),
            clientId = clientId,
            page = page,
            size = size,
            sort = sort,
            language = language?.toLanguageTag(),
            fallbackLanguages = buildLanguageList(language, fallbackLanguages),
            singlePage = singlePage,
            tags = tags,
            excludedTags = excludedTags,
            categoryId = categoryId,
            articleId = articleId,
            linkedIds = linkedIds?.contentLinkedIdString,
            linkedIdsOperator = linkedIds?.operator,
        )
        withContext(coroutineDispatchers.default()) {
            cmsArticlesFromResponse(response)
        }
    }

    /**
     * Loads a feed's articles with paging and language preferences only. No auth header map or
     * cache header is used here, only the optional bearer token.
     */
    override suspend fun getCmsArticlesFromFeed(
        authToken: String?,
        feedId: String,
        language: Locale?,
        fallbackLanguages: List<Locale>?,
        page: Int?,
        size: Int?,
    ): List<Article> = withContext(coroutineDispatchers.io()) {
        val response = bridgeCmsService.getFeedArticles(
            token = authToken?.toBearerToken(),
            feedId = feedId,
            page = page,
            size = size,
            language = language?.toLanguageTag(),
            fallbackLanguages = buildLanguageList(language, fallbackLanguages)
        )
        withContext(coroutineDispatchers.default()) {
            feedArticlesFromResponse(response)
        }
    }

    /**
     * Returns the data payload of the categories response as-is, with no mapping step.
     */
    suspend fun getCategories(
        clientId: String,
        tags: List<String>?,
        includeChildCategories: Boolean
    ): List<BridgeCategory> = withContext(coroutineDispatchers.io()) {
        bridgeCmsService.getCategories(clientId, tags, includeChildCategories).data
    }

    /**
     * Child categories are always requested for the given category.
     */
    suspend fun getSubCategories(
        clientId: String,
        categoryId: String
    ): BridgeCategory = withContext(coroutineDispatchers.io()) {
        bridgeCmsService.getSubCategories(
            categoryId = categoryId,
            clientId = clientId,
            includeChildCategories = true
        ).data
    }

    /**
     * The category ids are sent as one comma-separated value; for example, ["news", "sport"]
     * becomes "news,sport". The result is keyed by the String keys that
     * groupedArticlesFromResponse produces.
     */
    suspend fun getCmsArticlesGroupedByCategory(
        clientId: String,
        categoryIds: Array<String>,
        groupSize: Int
    ): Map<String, List<Article>> = withContext(coroutineDispatchers.io()) {
        val response = bridgeCmsService.getArticlesGrouped(
            clientId, categoryIds.joinToString(","), groupSize
        )
        withContext(coroutineDispatchers.default()) {
            groupedArticlesFromResponse(response)
        }
    }

    /**
     * Returns null when the placement has no campaign, and in that case no analytics are sent. If
     * a campaign exists but maps to no content block, listOfNotNull yields an empty list. The
     * placement event is still sent, and the result is null.
     */
    suspend fun getPCBByPlacement(
        clientId: String,
        placementId: String,
        authToken: String?,
        language: Locale?,
    ): ContentBlock? = withContext(coroutineDispatchers.io()) {
        val placement = bridgeCampaignService.executePlacement(
            language = language?.toLanguageTag(),
            authToken = authToken?.toBearerToken(),
            clientId = clientId,
            placementId = placementId
        ).data

        placement.campaign?.let { campaign ->
            val contentBlock = campaign.toContentBlock(clientId)
            // Processing runs before tracking, so the impression events describe the processed
            // blocks rather than the raw mapped block.
            val processedCampaignBlock = processBlocks(
                blocks = listOfNotNull(contentBlock),
                clientId = clientId,
                authToken = authToken,
                language = language
            )
            // This overload builds the event from the placement, not from the campaign inside it.
            trackPCB(placement)
            trackBlockImpressions(
                blocks = processedCampaignBlock,
                campaignId = campaign.campaignMetadata.id
            )
            processedCampaignBlock.firstOrNull()
        }
    }

    /**
     * Same as getPCBByPlacement but addressed by campaign id. The campaign itself is required, so
     * only a missing content block can make the result null.
     */
    override suspend fun getPCB(
        clientId: String,
        campaignId: String,
        authToken: String?,
        language: Locale?,
    ): ContentBlock? = withContext(coroutineDispatchers.io()) {
        val bridgeCampaign = bridgeCampaignService.executeCampaign(
            language = language?.toLanguageTag(),
            authToken = authToken?.toBearerToken(),
            clientId = clientId,
            campaignId = campaignId
        ).data
        val contentBlock = bridgeCampaign.toContentBlock(clientId)
        val processedCampaignBlock = processBlocks(
            blocks = listOfNotNull(contentBlock),
            clientId = clientId,
            authToken = authToken,
            language = language
        )
        trackPCB(bridgeCampaign)
        trackBlockImpressions(
            blocks = processedCampaignBlock,
            campaignId = bridgeCampaign.campaignMetadata.id
        )
        processedCampaignBlock.firstOrNull()
    }

    /**
     * Runs on default and relies on getPCBCampaigns to switch to io for the request. That call
     * already reports the whole campaign list in one batch. Each campaign is then processed on its
     * own so that its impressions carry its own campaign id. Campaigns without a content block are
     * dropped, and the per-campaign lists are flattened in campaign order.
     */
    override suspend fun getPCBs(
        clientId: String,
        tags: String,
        categoryIds: String?,
        linkedIds: LinkedIdsParam?,
        sort: String?,
        authToken: String?,
        language: Locale?,
    ): List<ContentBlock> = withContext(coroutineDispatchers.default()) {
        getPCBCampaigns(
            clientId = clientId,
            tags = tags,
            categoryIds = categoryIds,
            linkedIds = linkedIds,
            sort = sort,
            authToken = authToken?.toBearerToken(),
            language = language
        ).mapNotNull { campaign ->
            campaign.toContentBlock(clientId)?.let { block ->
                processBlocks(
                    blocks = listOf(block),
                    clientId = clientId,
                    authToken = authToken,
                    language = language,
                    currentArticleId = null
                ).also { processedCampaignBlock ->
                    trackBlockImpressions(
                        blocks = processedCampaignBlock,
                        campaignId = campaign.campaignMetadata.id
                    )
                }
            }
        }.flatten()
    }

    /**
     * Fetches campaigns by tags and optional category and linked-id filters. The campaign-specific
     * linked-id string is used here, while articles use the content one.
     */
    override suspend fun getPCBCampaigns(
        clientId: String,
        tags: String,
        categoryIds: String?,
        linkedIds: LinkedIdsParam?,
        sort: String?,
        authToken: String?,
        language: Locale?,
    ): List<BridgeCampaign> = withContext(coroutineDispatchers.io()) {
        bridgeCampaignService.executeCampaigns(
            language = language?.toLanguageTag(),
            authToken = authToken?.toBearerToken(),
            clientId = clientId,
            tags = tags,
            categoryIds = categoryIds,
            linkedIds = linkedIds?.campaignsLinkedIdString,
            linkedIdsOperator = linkedIds?.operator,
            sortBy = sort
        ).data.also {
            // Campaign events are sent before the list is returned, so every caller of this method
            // triggers them, getPCBs included.
            trackPCBs(it)
        }
    }

    /**
     * The sponsor is not sent to the service. It is only passed into formBlockFromResponse when
     * the block is built.
     */
    override suspend fun getFormBlock(
        clientId: String,
        formId: String,
        sponsor: Sponsor?,
    ): ContentBlock.FormBlock = withContext(coroutineDispatchers.io()) {
        val response = bridgeFormService.getForm(
            clientId = clientId,
            formId = formId,
        )
        withContext(coroutineDispatchers.default()) {
            formBlockFromResponse(response, sponsor)
        }
    }

    /**
     * Lists forms, then fetches each one again through getFormBlock, one request per form in
     * sequence and with no sponsor. If any single fetch throws, the whole call throws.
     */
    suspend fun getFormBlocks(
        clientId: String,
        page: Int?,
        size: Int?,
    ): List<ContentBlock.FormBlock> = withContext(coroutineDispatchers.io()) {
        bridgeFormService.getForms(clientId, page, size).data.map {
            getFormBlock(clientId = clientId, formId = it.id)
        }
    }

    /**
     * The clientId is used both for the request and when mapping the response into a
     * LiveBlogBlock.
     */
    suspend fun getLiveBlogBlock(
        clientId: String,
        liveBlogId: String,
        sponsor: Sponsor?,
    ): ContentBlock.LiveBlogBlock = withContext(coroutineDispatchers.io()) {
        val response = bridgeLiveBlogService.getLiveBlog(
            clientId = clientId,
            liveBlogId = liveBlogId,
        )
        withContext(coroutineDispatchers.default()) {
            liveBlogBlockFromResponse(response, clientId, sponsor)
        }
    }

    /**
     * Only the live-blog-specific linked-id string is sent; the linked-id operator is not passed
     * on.
     */
    suspend fun getLiveBlogs(
        clientId: String,
        tags: String,
        linkedIds: LinkedIdsParam?,
        title: String?,
        query: String?,
        sort: String?,
        page: Int?,
        size: Int?
    ): List<ContentBlock.LiveBlogBlock> = withContext(coroutineDispatchers.io()) {
        val response = bridgeLiveBlogService.getLiveBlogs(
            clientId = clientId,
            sort = sort,
            title = title,
            query = query,
            tags = tags,
            linkedIds = linkedIds?.liveBlogsLinkedIdString,
            size = size,
            page = page
        )
        withContext(coroutineDispatchers.default()) {
            liveBlogsFromResponse(response, clientId)
        }
    }

    /**
     * Fetches one poll with optional auth and language preferences and maps it into a PollBlock.
     */
    override suspend fun getPollBlock(
        pollId: String,
        authToken: String?,
        language: Locale?,
        fallbackLanguages: List<Locale>?
    ): ContentBlock.PollBlock = withContext(coroutineDispatchers.io()) {
        val response = bridgePollService.getPoll(
            token = authToken?.toBearerToken(),
            pollId = pollId,
            language = language?.toLanguageTag(),
            fallbackLanguages = buildLanguageList(language, fallbackLanguages),
        )
        withContext(coroutineDispatchers.default()) {
            pollBlockFromResponse(response)
        }
    }

    /**
     * The poll type is always sent, while tags, linked ids and paging are optional.
     */
    override suspend fun getPolls(
        clientId: String,
        authToken: String?,
        tags: String?,
        linkedIds: LinkedIdsParam?,
        type: BridgePollType,
        page: Int?,
        size: Int?,
        language: Locale?,
        fallbackLanguages: List<Locale>?
    ): List<ContentBlock.PollBlock> = withContext(coroutineDispatchers.io()) {
        val response = bridgePollService.getPolls(
            token = authToken?.toBearerToken(),
            clientId = clientId,
            tags = tags,
            linkedIds = linkedIds?.pollsLinkedIdString,
            type = type,
            page = page,
            size = size,
            language = language?.toLanguageTag(),
            fallbackLanguages = buildLanguageList(language, fallbackLanguages),
        )
        withContext(coroutineDispatchers.default()) {
            pollsFromResponse(response)
        }
    }

    /**
     * The vote request is sent first. If it throws, the exception reaches the caller and no
     * updated option is produced. The returned option is built locally from the input rather than
     * from the service response.
     */
    override suspend fun voteOnPoll(
        clientId: String,
        authToken: String,
        pollId: String,
        option: PollOption,
        handleCache: Boolean
    ): PollOption = withContext(coroutineDispatchers.io()) {
        bridgePollService.voteOnPoll(
            authToken = authToken.toBearerToken(),
            pollId = pollId,
            answerBody = BridgeApiPollAnswer(answerId = option.id)
        )

        // The count is adjusted locally only when handleCache is true; for example, 10 votes
        // become 11. With handleCache false, it stays at 10.
        val voteCount = if (handleCache) option.votes + 1 else option.votes

        // There are three outcomes. A form post-vote message is replaced by the fully loaded form.
        // Any other post-vote content is kept as it is. With no post-vote message, only selected
        // and votes change.
        option.postVoteMessage?.let { postVoteMessage ->
            (postVoteMessage.content as? FormBlock)?.let { formBlock ->
                // If the full form can't be loaded, the option is returned unchanged
                val formBlockWithData = kotlin.runCatching {
                    // The formId!! throw happens inside runCatching, so a form block without a
                    // formId takes the same early return and the caller gets the option with
                    // neither selected nor votes changed.
                    getFormBlock(
                        clientId = clientId,
                        formId = formBlock.formId!!,
                        sponsor = null
                    )
                }.getOrNull() ?: return@withContext option

                val newPostVoteMessage = postVoteMessage.copy(content = formBlockWithData)
                // selected follows handleCache rather than the request result, so it is false when
                // handleCache is false even though the vote was sent.
                option.copy(
                    selected = handleCache,
                    votes = voteCount,
                    postVoteMessage = newPostVoteMessage
                )
            } ?: run {
                val newPostVoteMessage = postVoteMessage.copy(content = postVoteMessage.content)
                option.copy(
                    selected = handleCache,
                    votes = voteCount,
                    postVoteMessage = newPostVoteMessage
                )
            }
        } ?: option.copy(
            selected = handleCache,
            votes = voteCount
        )
    }

    /**
     * Switches to io and delegates to relatedContentBlockArticles. currentArticleId is passed
     * through to it unchanged.
     */
    suspend fun getArticlesFromRelatedContentBlock(
        block: ContentBlock.RelatedContentBlock,
        clientId: String,
        authToken: String?,
        language: Locale?,
        currentArticleId: String?,
    ): List<Article> = withContext(coroutineDispatchers.io()) {
        relatedContentBlockArticles(
            block = block,
            authToken = authToken,
            clientId = clientId,
            language = language,
            currentArticleId = currentArticleId
        )
    }

    /**
     * Runs the download batch on the default dispatcher; the individual downloads are started from
     * there.
     */
    private suspend fun loadFonts(fonts: List<BridgeThemeFont>) = withContext(coroutineDispatchers.default()) {
        downloadThemeFonts(
            themeFonts = fonts
        )
    }

    // Downloads each distinct font not yet stored locally; failures are kept as results
    private suspend fun downloadThemeFonts(themeFonts: List<BridgeThemeFont>) = coroutineScope {
        themeFonts.distinctBy { it.url }
            .filter { fontHelper.getFontFile(it.name).exists().not() }
            .map {
                // runCatching sits inside each async. Without it, one failed download would cancel
                // its siblings in the coroutineScope, and awaitAll would rethrow.
                async {
                    runCatching { fontHelper.downloadFont(it.url, it.name) }
                }
            }
            .awaitAll()
    }

    /**
     * Collects the button, caption and title fonts of every theme and skips themes that leave a
     * slot null. Duplicates across themes are removed later by URL.
     */
    suspend fun loadFormThemeFonts(themes: List<BridgeFormTheme>) {
        val formThemeFonts = themes.map {
            listOfNotNull(
                it.buttonFont,
                it.captionFont,
                it.titleFont
            )
        }.flatten()

        loadFonts(formThemeFonts)
    }

    /**
     * Live-blog themes contribute only title and body fonts.
     */
    suspend fun loadLiveBlogThemeFonts(themes: List<BridgeLiveBlogTheme>) {
        val liveBlogThemeFonts = themes.map {
            listOfNotNull(
                it.titleFont,
                it.bodyFont
            )
        }.flatten()
        loadFonts(liveBlogThemeFonts)
    }

    /**
     * Poll themes add option fonts to the three kinds that form themes use.
     */
    suspend fun loadPollThemeFonts(themes: List<BridgePollTheme>) {
        val pollThemeFonts = themes.map {
            listOfNotNull(
                it.buttonFont,
                it.captionFont,
                it.titleFont,
                it.optionFont,
            )
        }.flatten()

        loadFonts(pollThemeFonts)
    }

    /**
     * With summary true, the article is returned untouched: no block processing and no impression
     * events.
     */
    internal suspend fun processArticle(
        article: Article,
        authToken: String?,
        summary: Boolean,
        language: Locale?,
    ): Article {
        if (summary) return article

        // The article's own id is passed as currentArticleId, while campaign paths pass null.
        val blocks = processBlocks(article.blocks, article.clientId, authToken, language, article.articleId)
        // Article blocks are tracked without a campaign id.
        trackBlockImpressions(blocks)
        return article.copy(blocks = blocks)
    }

    /**
     * Switches to default and delegates to processedBlocks. currentArticleId defaults to null for
     * campaign content.
     */
    internal suspend fun processBlocks(
        blocks: List<ContentBlock>,
        clientId: String,
        authToken: String?,
        language: Locale?,
        currentArticleId: String? = null,
    ): List<ContentBlock> = withContext(coroutineDispatchers.default()) {
        processedBlocks(
            blocks = blocks,
            clientId = clientId,
            authToken = authToken,
            language = language,
            currentArticleId = currentArticleId
        )
    }

    /**
     * fromCampaign may return null, in which case nothing is sent. runCatching makes any failure
     * in building or sending the event invisible to the caller.
     */
    internal suspend fun trackPCB(campaign: BridgeCampaign) {
        runCatching {
            fromCampaign(campaign)?.let {
                sendAnalyticsEventsUseCase.sendEvent(it)
            }
        }
    }

    /**
     * Same as the campaign overload, but the event comes from fromPlacement.
     */
    internal suspend fun trackPCB(placement: BridgePlacement) {
        runCatching {
            fromPlacement(placement)?.let {
                sendAnalyticsEventsUseCase.sendEvent(it)
            }
        }
    }

    /**
     * Campaigns that produce no event are skipped. The rest go out in one sendEvents call, and no
     * call is made when none remain.
     */
    internal suspend fun trackPCBs(campaigns: List<BridgeCampaign>) {
        runCatching {
            campaigns.mapNotNull {
                fromCampaign(it)
            }.let {
                if (it.isNotEmpty()) sendAnalyticsEventsUseCase.sendEvents(it)
            }
        }
    }

    /**
     * Only PollBlock and FormBlock entries at the top level of the list produce events; all other
     * block types are ignored. campaignId is null for article blocks and is set for campaign
     * blocks.
     */
    internal suspend fun trackBlockImpressions(blocks: List<ContentBlock>, campaignId: String? = null) {
        runCatching {
            val events = blocks.mapNotNull { contentBlock ->
                when (contentBlock) {
                    is ContentBlock.PollBlock -> PollImpressionEvent.FACTORY.create(contentBlock, campaignId)
                    is ContentBlock.FormBlock -> FormImpressionEvent.FACTORY.create(contentBlock, campaignId)
                    else -> null
                }
            }

            // The whole batch is skipped when the list has no poll or form blocks, so no empty
            // sendEvents call is made.
            if (events.isNotEmpty()) sendAnalyticsEventsUseCase.sendEvents(events)
        }
    }

    /**
     * These are the header names and the value used by the header maps in getCmsArticle and
     * getArticle.
     */
    companion object {
        const val AUTH_HEADER = "Authorization"
        /**
         * Sent only when isServiceCacheEnabled is true, and always with NO_CACHE_VALUE.
         */
        const val CACHE_HEADER = "Cache-control"
        const val NO_CACHE_VALUE = "no-cache"
    }
}
