/*
 * Serializable entry that maps one preference key to its selected integer option IDs.
 */
package com.cysanix.fs.profile.data.model

import kotlinx.serialization.Serializable

@Serializable
class Preferences(
    val key: String,
    val selectedOptionIds: List<Int>
)
