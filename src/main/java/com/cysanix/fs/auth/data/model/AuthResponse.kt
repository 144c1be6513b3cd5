/*
 * Decodes a required status and an optional data value, which becomes null when missing.
 */
package com.cysanix.fs.auth.data.model

import kotlinx.serialization.Serializable

@Serializable
data class AuthResponse (
    var status: String,

    var data: String? = null,
)
