/*
 * Turns a fetched feed response into a list of domain articles by running each entry through
 * ArticleMapper, with nothing else done to them.
 */
package com.cysanix.bridge.core.data

import bridge.mapper.ArticleMapper
import com.cysanix.bridge.core.data.models.BridgeApiCmsArticlesResponse
import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.network2.core.models.NetworkResponse

/**
 * Maps the feed response fetched by [BridgeRepository.getCmsArticlesFromFeed] to domain articles.
 */
internal fun BridgeRepository.feedArticlesFromResponse(
    response: NetworkResponse<BridgeApiCmsArticlesResponse>
): List<Article> {
    // Keeps the feed's order, one article per entry; an empty feed gives an empty list.
    return response.data.articles.map {
        ArticleMapper.toArticle(it)
    }
}
