/*
 * Serializable error detail with an optional string-to-string clients map, null when absent.
 */
package com.cysanix.fs2.auth

import kotlinx.serialization.Serializable

@Serializable
data class AuthErrorData(
        var clients: Map<String, String>? = null
)
