/*
 * Domain form of one age range choice, built by from, which renames value to name and lifts
 * sourceId out of optional metadata.
 */
package com.cysanix.fs.profile.domain

import com.cysanix.fs.profile.data.model.AgeRangeNetworkModel

data class AgeRangeOption(
    val id: Int,
    val name: String?,
    val selected: Boolean,
    val sourceId: String?
) {
    companion object {
        /**
         * sourceId becomes null whenever metadata is missing.
         */
        internal fun from(model: AgeRangeNetworkModel): AgeRangeOption {
            return AgeRangeOption(
                id = model.id,
                name = model.value,
                selected = model.selected,
                sourceId = model.metadata?.sourceId
            )
        }
    }
}
