/*
 * Serializes both fields as required strings; as a plain class it has no equals or copy.
 */
package com.cysanix.fs.auth.data.model

import kotlinx.serialization.Serializable

@Serializable
class ChangeEmailRequestBody (
    val email: String,
    val password: String
)
