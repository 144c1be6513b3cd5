package com.cysanix.bridge.ui.compose.sheets.polls

import com.cysanix.bridge.core.domain.models.ContentBlock

/**
 * Resolves the value of [callback] for the option at a list index.
 */
class IndexedOptionMapper(
    private val callback: (ContentBlock.PollBlock.PollOption) -> Any?,
    private val options: List<ContentBlock.PollBlock.PollOption>,
) : (Int) -> Any? {
    /**
     * The index must be within the options list, or the lookup throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? {
        val option = options[index]
        return callback(option)
    }
}
