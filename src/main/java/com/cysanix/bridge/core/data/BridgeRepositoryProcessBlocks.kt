/*
 * Turns a list of content blocks into their loaded form, calling the repository fetcher that
 * matches each block's type and keeping the input order through flatMap. Most fetch failures
 * collapse to zero result blocks, while blocks of unrecognised types pass through unchanged.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.domain.models.ContentBlock
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException

// Resolves each block's remote content; blocks whose content fails to load or is empty are dropped.
internal suspend fun BridgeRepository.processedBlocks(
    blocks: List<ContentBlock>,
    clientId: String,
    authToken: String?,
    language: Locale?,
    currentArticleId: String? = null
) =
    blocks.flatMap { block ->
        when (block) {
            is ContentBlock.PollBlock -> {
                // runCatching also catches CancellationException, so it is rethrown here to let
                // coroutine cancellation stop the whole call; a null result gives an empty list
                // and the poll is dropped.
                listOfNotNull(runCatching { getPollBlock(block.pollId, authToken, language) }
                    .onFailure { if (it is CancellationException) throw it }.getOrNull())
            }
            is ContentBlock.FormBlock -> {
                listOfNotNull(runCatching { getFormBlock(clientId, block.formId, block.sponsor) }
                    .onFailure { if (it is CancellationException) throw it }.getOrNull())
            }
            is ContentBlock.LiveBlogBlock -> {
                listOfNotNull(
                    runCatching { getLiveBlogBlock(clientId, block.liveBlogId, block.contentBlockSponsor) }
                        .onFailure { if (it is CancellationException) throw it }.getOrNull()
                )
            }
            is ContentBlock.FeedBlock -> {
                // A failed fetch becomes an empty list, which filterNot then removes, so the block
                // survives only when page 0 holds at least one article.
                val feedBlock = listOf(
                    runCatching { getCmsArticlesFromFeed(authToken, block.feedId, page = 0, size = null) }
                        .onFailure { if (it is CancellationException) throw it }.getOrDefault(emptyList())
                    ).filterNot(List<Any>::isEmpty)
                feedBlock.map { block.copy(feedArticles = it) }
            }
            is ContentBlock.RelatedContentBlock -> {
                // This call is not wrapped in runCatching, so an exception here aborts the whole
                // call rather than dropping just this block.
                val articles =
                    getArticlesFromRelatedContentBlock(block, clientId, authToken, language, currentArticleId)
                if(articles.isEmpty()) emptyList()
                else{
                    listOf(block.copy(relatedArticles = articles))
                }
            }
            is ContentBlock.CampaignBlock -> {
                listOfNotNull(
                    runCatching { getPCB(clientId, block.id, authToken, language) }
                        .onFailure { if (it is CancellationException) throw it }.getOrNull()
                )
            }
            else -> listOf(block)
        }
    }
