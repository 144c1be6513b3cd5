package com.cysanix.bridge.core.data

import bridge.mapper.ArticleMapper
import com.cysanix.bridge.core.data.models.BridgeApiCmsArticlesGroupedResponse
import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.network2.core.models.NetworkResponse

/**
 * Maps the grouped response fetched by [BridgeRepository.getCmsArticlesGroupedByCategory]
 * to domain articles per category; a missing grouping yields an empty map.
 */
internal fun BridgeRepository.groupedArticlesFromResponse(
    response: NetworkResponse<BridgeApiCmsArticlesGroupedResponse>
): Map<String, List<Article>> {
    // Category keys pass through unchanged and only each list is mapped, keeping its order; an
    // empty category stays an empty list.
    return (response.data.articlesGrouped ?: emptyMap()).mapValues { (_, articles) -> articles.map { article ->
        ArticleMapper.toArticle(article)
    }}
}
