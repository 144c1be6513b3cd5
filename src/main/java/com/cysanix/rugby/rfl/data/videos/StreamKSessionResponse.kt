/*
 * Holds the session string from a stream session reply, null when absent.
 */
package com.cysanix.rugby.rfl.data.videos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class StreamKSessionResponse(
    @SerialName("KSession") val kSession: String? = null
)
