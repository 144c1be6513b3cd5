/*
 * Serializable rule entry whose type and text default to null when missing from JSON.
 */
package com.cysanix.fs.settings.data.rules.network.model

import kotlinx.serialization.Serializable

@Serializable
class RuleNetworkModel(
    var type: String? = null,
    var text: String? = null
)
