/*
 * Internal serializable button model holding optional title, link and deepLink strings.
 */
package com.cysanix.bridge.core.data.models

import kotlinx.serialization.Serializable

@Serializable
internal data class BridgeCCBButtonContent(
    val title: String? = null,
    val link: String? = null,
    val deepLink: String? = null
)
