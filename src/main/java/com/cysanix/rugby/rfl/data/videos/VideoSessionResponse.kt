/*
 * Serializable reply with status and data strings; message may be absent.
 */
package com.cysanix.rugby.rfl.data.videos

import kotlinx.serialization.Serializable

@Serializable
class VideoSessionResponse(val status: String, val data: String, val message: String? = null)
