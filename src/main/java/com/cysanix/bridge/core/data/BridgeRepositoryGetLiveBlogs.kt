package com.cysanix.bridge.core.data

import bridge.mapper.LiveBlogBlockMapper
import com.cysanix.bridge.core.data.models.BridgeApiLiveBlog
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.network2.core.models.NetworkResponse

/**
 * Maps the responses fetched by [BridgeRepository.getLiveBlogs] to blocks without sponsor,
 * tracks their impressions and loads the fonts of their themes.
 */
internal suspend fun BridgeRepository.liveBlogsFromResponse(
    response: NetworkResponse<List<BridgeApiLiveBlog>>,
    clientId: String
): List<ContentBlock.LiveBlogBlock> {
    // These blocks never get a sponsor, and all of them share the same clientId.
    val liveBlogBlocks = response.data.map {
        LiveBlogBlockMapper.domainLiveBlogToBlock(domainLiveBlog = it, clientId = clientId, sponsor = null)
    }

    // One call tracks every block, before any font work starts.
    trackBlockImpressions(blocks = liveBlogBlocks)

    // Blogs without a theme are dropped, but the loader is still called, even with an empty list.
    val themes = liveBlogBlocks.mapNotNull { it.theme }
    loadLiveBlogThemeFonts(themes = themes)

    return liveBlogBlocks
}
