/*
 * Draws the poll option at each lazy-list index: the option is looked up in the held list, drawn
 * full width by showVerticalOption, and marked selected when its id matches selectedOption's id,
 * so a null selection leaves every row unselected. Clicks report that row's option, and the
 * composer and changed values go unused.
 */
package com.cysanix.bridge.ui.compose.sheets.polls

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import bridge.poll.sheet.BridgePollOptionConfig
import com.cysanix.bridge.core.domain.models.ContentBlock

class PollOptionItemContent(
    private val options: List<ContentBlock.PollBlock.PollOption>,
    private val config: BridgePollOptionConfig,
    private val selectedOption: ContentBlock.PollBlock.PollOption?,
    private val enabled: Boolean,
    private val onClick: (ContentBlock.PollBlock.PollOption) -> Unit,
) : (LazyItemScope, Int, Composer?, Int) -> Unit {
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer?,
        changed: Int
    ) {
        // An index outside the options list throws here.
        val option = options[index]
        val itemModifier = Modifier.fillMaxWidth()
        showVerticalOption(
            modifier = itemModifier,
            option = option,
            config = config,
            selected = option.id == selectedOption?.id,
            enabled = enabled,
            onClick = { onClick(option) },
        )
    }
}
