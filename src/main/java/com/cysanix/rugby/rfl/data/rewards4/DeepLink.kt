/*
 * Serializable response envelope: a required status plus an optional message, link data and
 * metadata.
 */
package com.cysanix.rugby.rfl.data.rewards4

import kotlinx.serialization.Serializable

@Serializable
class DeepLink(
    val status: String,
    val message: String? = null,
    val data: DeepLinkData? = null,
    val metaData: MetaData? = null,
)
