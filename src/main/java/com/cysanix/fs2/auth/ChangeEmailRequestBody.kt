/*
 * Holds the email and password fields that are serialized into a JSON request body.
 */
package com.cysanix.fs2.auth

import kotlinx.serialization.Serializable

@Serializable
internal data class ChangeEmailRequestBody(
    val email: String,
    val password: String
)
