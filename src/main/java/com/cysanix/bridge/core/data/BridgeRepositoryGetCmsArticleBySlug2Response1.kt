/*
 * Fetches one CMS article by its slug from bridgeCmsService, returning the unmapped network
 * response; the caller supplies all request headers.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.data.models.BridgeApiCmsArticleResponse
import com.cysanix.network2.core.models.NetworkResponse

suspend fun BridgeRepository.fetchCmsArticleBySlugResponse(
    headers: Map<String, String>,
    slug: String,
    clientId: String,
): NetworkResponse<BridgeApiCmsArticleResponse> {
    return bridgeCmsService.getArticleBySlug(headers, slug, clientId)
}
