/*
 * Serializable request body holding one email field, encoded by kotlinx.serialization.
 */
package com.cysanix.fs2.auth

import kotlinx.serialization.Serializable

@Serializable
data class ForgotPasswordRequestBody(var email: String)
