package com.cysanix.bridge.core.data

import bridge.mapper.PollBlockMapper
import com.cysanix.bridge.core.data.models.BridgeApiPoll
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.network2.core.models.NetworkResponse

/**
 * Maps the response fetched by [BridgeRepository.getPollBlock] to a block,
 * tracks its impression and loads the fonts of its theme, if any.
 */
internal suspend fun BridgeRepository.pollBlockFromResponse(
    response: NetworkResponse<BridgeApiPoll>
): ContentBlock.PollBlock {
    val pollBlock = PollBlockMapper.domainPollToBlock(domainPoll = response.data)

    trackBlockImpressions(blocks = listOf(pollBlock))
    // A null uiConfig or theme becomes an empty list, so the font loader is always called here.
    loadPollThemeFonts(listOfNotNull(pollBlock.uiConfig?.theme))

    return pollBlock
}
