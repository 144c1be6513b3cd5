package com.cysanix.bridge.core.data

import app.net.http.bearerToken as getBearerToken
import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.bridge.core.domain.models.ContentBlock
import bridge2.groupSourceIds
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException

/**
 * Gets articles found in the ContentBlock as RelatedContentBlock.
 *
 * @param currentArticleId articleId of the article to remove from the result.
 * @return A list of articles identified in the RelatedContentBlock, if any.
 */
suspend fun BridgeRepository.relatedContentBlockArticles(
    block: ContentBlock.RelatedContentBlock,
    authToken: String?,
    clientId: String,
    language: Locale?,
    currentArticleId: String?,
): List<Article> {
    // Results accumulate in query order: explicit ids, then categories, linked ids, tags. The
    // final distinctBy keeps the first occurrence, so this order decides which duplicate survives.
    val articles = mutableListOf<Article>()
    // A null or empty list skips the request entirely.
    if (block.articleIds?.isNotEmpty() == true) {
        // Each query is wrapped on its own, so any failure other than cancellation, including one while building the
        // bearer header, gives an empty list for that query without stopping the others.
        val articleIds = runCatching {
            val authHeaders = authToken?.getBearerToken()
            getCmsArticles(
                clientId = clientId,
                authToken = authHeaders,
                linkedIds = null,
                tags = null,
                categoryId = null,
                articleId = block.articleIds.joinToString(","),
                language = language,
                sort = null,
            )
        }.onFailure { if (it is CancellationException) throw it }.getOrNull().orEmpty()

        // Only the explicitly listed articles are sorted, newest publishDate first. The other
        // groups keep whatever order fetchArticles returns.
        articles.addAll(
            articleIds.sortedByDescending { it.publishDate },
        )
    }

    if (block.categoryIds?.isNotEmpty() == true) {
        val articlesByCategoriesId = runCatching {
            val authHeaders = authToken?.getBearerToken()
            getCmsArticles(
                clientId = clientId,
                linkedIds = null,
                tags = null,
                categoryId = block.categoryIds.joinToString(","),
                articleId = null,
                language = language,
                sort = null,
                authToken = authHeaders,
            )
        }.onFailure { if (it is CancellationException) throw it }.getOrNull().orEmpty()

        articles.addAll(articlesByCategoriesId)
    }

    if (block.linkedIds?.isNotEmpty() == true) {
        val articlesLinkedIds = runCatching {
            val authHeaders = authToken?.getBearerToken()
            // A failure inside groupSourceIds is caught here just like a failed request.
            block.linkedIds.groupSourceIds().let { sourceIds ->
                getCmsArticles(
                    clientId = clientId,
                    authToken = authHeaders,
                    linkedIds = sourceIds,
                    tags = null,
                    categoryId = null,
                    articleId = null,
                    language = language,
                    sort = null,
                )
            }
        }.onFailure { if (it is CancellationException) throw it }.getOrNull().orEmpty()

        articles.addAll(articlesLinkedIds)
    }

    if (block.tags?.isNotEmpty() == true) {
        val articlesTags = runCatching {
            val authHeaders = authToken?.getBearerToken()
            getCmsArticles(
                clientId = clientId,
                linkedIds = null,
                language = language,
                tags = block.tags,
                categoryId = null,
                articleId = null,
                authToken = authHeaders,
                sort = null,
            )
        }.onFailure { if (it is CancellationException) throw it }.getOrNull().orEmpty()

        articles.addAll(articlesTags)
    }

    // Merge the results into a single list without repeated items nor the current article.
    return articles
        .distinctBy { it.articleId }
        .filter { it.articleId != currentArticleId }
}
