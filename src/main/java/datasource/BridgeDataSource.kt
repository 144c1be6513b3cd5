/*
 * Declares the suspending calls for Bridge content. These read CMS articles singly, by filter or
 * by feed, fetch content blocks, campaigns, forms and polls, and cast a poll vote. Most reads take
 * a nullable authToken and a Locale, some with fallback languages, and paging uses page and size.
 * These must be called from a coroutine or another suspend function.
 */
package datasource

import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.bridge.core.domain.models.BridgeCampaign
import com.cysanix.bridge.core.domain.models.BridgePollType
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.LinkedIdsParam
import com.cysanix.bridge.core.domain.models.Sponsor
import java.util.Locale

/**
 * The content of the Bridge services (articles, campaign blocks, forms, polls), as
 * com.cysanix.bridge.core.data.BridgeRepository serves it. A null argument leaves its filter out
 * of the request.
 */
interface BridgeDataSource {

    /**
     * Fetches one article by articleId. Unlike getArticle, isServiceCacheEnabled has no default,
     * so every caller states it.
     */
    suspend fun getCmsArticle(
        clientId: String,
        articleId: String,
        authToken: String?,
        summary: Boolean,
        isServiceCacheEnabled: Boolean,
    ): Article

    /**
     * The article with this slug.
     */
    suspend fun getArticle(
        clientId: String,
        slug: String,
        authToken: String?,
        summary: Boolean,
        isServiceCacheEnabled: Boolean = false,
    ): Article

    /**
     * Every filter, the paging pair and sort default to null, so a call may pass only clientId and
     * authToken.
     */
    suspend fun getCmsArticles(
        clientId: String,
        authToken: String?,
        linkedIds: LinkedIdsParam? = null,
        tags: List<String>? = null,
        categoryId: String? = null,
        articleId: String? = null,
        excludedTags: String? = null,
        language: Locale? = null,
        fallbackLanguages: List<Locale>? = null,
        singlePage: Boolean? = null,
        page: Int? = null,
        size: Int? = null,
        sort: String? = null
    ): List<Article>

    /**
     * Takes no clientId: the feed is named by feedId alone.
     */
    suspend fun getCmsArticlesFromFeed(
        authToken: String?,
        feedId: String,
        language: Locale? = null,
        fallbackLanguages: List<Locale>? = null,
        page: Int? = null,
        size: Int? = null,
    ): List<Article>

    /**
     * The result type is nullable, so callers must handle null.
     */
    suspend fun getPCB(
        clientId: String,
        campaignId: String,
        authToken: String?,
        language: Locale?,
    ): ContentBlock?

    suspend fun getPCBs(
        clientId: String,
        tags: String,
        categoryIds: String?,
        linkedIds: LinkedIdsParam?,
        sort: String?,
        authToken: String?,
        language: Locale?,
    ): List<ContentBlock>

    /**
     * Takes the same filters as getPCBs but returns BridgeCampaign values. None of the nullable
     * filters has a default, so each must be passed, null included.
     */
    suspend fun getPCBCampaigns(
        clientId: String,
        tags: String,
        categoryIds: String?,
        linkedIds: LinkedIdsParam?,
        sort: String?,
        authToken: String?,
        language: Locale?,
    ): List<BridgeCampaign>

    /**
     * Needs no authToken or language; sponsor defaults to null.
     */
    suspend fun getFormBlock(
        clientId: String,
        formId: String,
        sponsor: Sponsor? = null,
    ): ContentBlock.FormBlock

    suspend fun getPollBlock(
        pollId: String,
        authToken: String?,
        language: Locale? = null,
        fallbackLanguages: List<Locale>? = null
    ): ContentBlock.PollBlock

    /**
     * type is required. tags and linkedIds are nullable but have no default, while paging and
     * languages may be left out.
     */
    suspend fun getPolls(
        clientId: String,
        authToken: String?,
        tags: String?,
        linkedIds: LinkedIdsParam?,
        type: BridgePollType,
        page: Int? = null,
        size: Int? = null,
        language: Locale? = null,
        fallbackLanguages: List<Locale>? = null
    ): List<ContentBlock.PollBlock>

    /**
     * The only call here whose authToken is non-null, so voting needs a token. It returns a
     * PollOption for the chosen option.
     */
    suspend fun voteOnPoll(
        clientId: String,
        authToken: String,
        pollId: String,
        option: ContentBlock.PollBlock.PollOption,
        handleCache: Boolean
    ): ContentBlock.PollBlock.PollOption
}
