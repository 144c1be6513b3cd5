/*
 * Holds the old and new passwords that are serialized into a JSON request body; both fields are
 * mutable vars.
 */
package com.cysanix.fs2.auth

import kotlinx.serialization.Serializable

@Serializable
internal data class ChangePasswordRequestBody(
    var oldPassword: String,
    var newPassword: String
)
