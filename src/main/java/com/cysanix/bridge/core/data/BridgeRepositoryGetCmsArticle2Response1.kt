/*
 * Fetches one CMS article by id from bridgeCmsService, passing headers and client id through
 * unchanged and returning the raw network response.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.data.models.BridgeApiCmsArticleResponse
import com.cysanix.network2.core.models.NetworkResponse

suspend fun BridgeRepository.fetchCmsArticleResponse(
    headers: Map<String, String>,
    articleId: String,
    clientId: String,
): NetworkResponse<BridgeApiCmsArticleResponse> {
    return bridgeCmsService.getArticle(headers, articleId, clientId)
}
