package com.cysanix.bridge.core.data

import bridge.mapper.FormBlockMapper
import com.cysanix.bridge.core.data.models.BridgeApiForm
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.Sponsor
import com.cysanix.network2.core.models.NetworkResponse

/**
 * Maps the response fetched by [BridgeRepository.getFormBlock] to a block,
 * tracks its impression and loads the fonts of its theme.
 */
internal suspend fun BridgeRepository.formBlockFromResponse(
    response: NetworkResponse<BridgeApiForm>,
    sponsor: Sponsor?,
): ContentBlock.FormBlock {
    val formBlock = FormBlockMapper.domainFormToBlock(
        domainForm = response.data,
        sponsor = sponsor
    )

    // The impression is tracked before fonts load, so a failure while loading fonts cannot drop
    // it.
    trackBlockImpressions(blocks = listOf(formBlock))
    // A form without a theme skips the font loader call entirely.
    formBlock.theme?.let { loadFormThemeFonts(listOf(it)) }

    return formBlock
}
