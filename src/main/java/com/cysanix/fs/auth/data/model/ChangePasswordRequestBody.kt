/*
 * Serializable holder for an old and a new password, both mutable strings.
 */
package com.cysanix.fs.auth.data.model

import kotlinx.serialization.Serializable

@Serializable
class ChangePasswordRequestBody(var oldPassword: String, var newPassword: String)
