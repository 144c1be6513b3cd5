package com.cysanix.bridge.core.data

import bridge.mapper.LiveBlogBlockMapper
import com.cysanix.bridge.core.data.models.BridgeApiLiveBlog
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.Sponsor
import com.cysanix.network2.core.models.NetworkResponse

/**
 * Maps the response fetched by [BridgeRepository.getLiveBlogBlock] to a block,
 * tracks its impression and loads the fonts of its theme.
 */
internal suspend fun BridgeRepository.liveBlogBlockFromResponse(
    response: NetworkResponse<BridgeApiLiveBlog>,
    clientId: String,
    sponsor: Sponsor?
): ContentBlock.LiveBlogBlock {
    // The sponsor goes straight to the mapper and may be null.
    val liveBlogBlock = LiveBlogBlockMapper.domainLiveBlogToBlock(
        domainLiveBlog = response.data,
        clientId = clientId,
        sponsor = sponsor
    )

    // The impression is tracked before fonts load, so a font failure cannot drop it.
    trackBlockImpressions(blocks = listOf(liveBlogBlock))
    // A live blog without a theme skips the font loader call entirely.
    liveBlogBlock.theme?.let { loadLiveBlogThemeFonts(listOf(it)) }

    return liveBlogBlock
}
