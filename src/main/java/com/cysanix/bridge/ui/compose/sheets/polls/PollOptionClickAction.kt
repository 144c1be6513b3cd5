/*
 * Binds one poll option to a click handler, giving a no-argument action that reports that option.
 */
package com.cysanix.bridge.ui.compose.sheets.polls

import com.cysanix.bridge.core.domain.models.ContentBlock

private class PollOptionClickAction(
    private val onClick: (ContentBlock.PollBlock.PollOption) -> Unit,
    private val option: ContentBlock.PollBlock.PollOption,
) : () -> Unit {
    override fun invoke() {
        onClick(option)
    }
}
