/*
 * Holds the share texts and link from the per-client config, all nullable.
 */
package com.cysanix.elratec2.data.share

data class ShareConfigModel(
    val predictorShareText: String?,
    val motmShareText: String?,
    val shareLink: String?
)
