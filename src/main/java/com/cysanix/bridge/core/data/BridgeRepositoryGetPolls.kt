package com.cysanix.bridge.core.data

import bridge.mapper.PollBlockMapper
import com.cysanix.bridge.core.data.models.BridgeApiPoll
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.network2.core.models.NetworkResponse

/**
 * Maps the responses fetched by [BridgeRepository.getPolls] to blocks,
 * tracks their impressions and loads the fonts of their themes.
 */
internal suspend fun BridgeRepository.pollsFromResponse(
    response: NetworkResponse<List<BridgeApiPoll>>
): List<ContentBlock.PollBlock> {
    val pollBlocks = response.data.map { PollBlockMapper.domainPollToBlock(domainPoll = it) }

    // One call tracks every poll, before any font work starts.
    trackBlockImpressions(blocks = pollBlocks)

    // Polls with a null uiConfig or theme are skipped, but the loader still runs, even with an
    // empty list.
    val themes = pollBlocks.mapNotNull { it.uiConfig?.theme }
    loadPollThemeFonts(themes = themes)

    return pollBlocks
}
