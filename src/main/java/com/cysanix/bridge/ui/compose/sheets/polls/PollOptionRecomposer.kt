/*
 * Captures every argument of one showVerticalOption call as fields; invoke replays that call with
 * them and leaves the composer and changed values unused, so each replay shows the same selection
 * and enabled state.
 */
package com.cysanix.bridge.ui.compose.sheets.polls

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import bridge.poll.sheet.BridgePollOptionConfig
import com.cysanix.bridge.core.domain.models.ContentBlock

/**
 * Composes the poll option again with the same arguments on recomposition.
 */
private class PollOptionRecomposer(
    private val modifier: Modifier,
    private val option: ContentBlock.PollBlock.PollOption,
    private val config: BridgePollOptionConfig,
    private val selected: Boolean,
    private val enabled: Boolean,
    private val onClick: () -> Unit,
) : (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, changed: Int) {
        showVerticalOption(modifier, option, config, selected, enabled, onClick)
    }
}
