/*
 * Turns a CMS articles network response into domain Article objects, one per entry, in response
 * order.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.data.models.BridgeApiCmsArticlesResponse
import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.network2.core.models.NetworkResponse
import bridge.mapper.ArticleMapper

fun cmsArticlesFromResponse(response: NetworkResponse<BridgeApiCmsArticlesResponse>): List<Article> {
    // Each entry goes through ArticleMapper.toArticle; an empty articles list gives an empty
    // result.
    return response.data.articles.map { article ->
        ArticleMapper.toArticle(article)
    }
}
