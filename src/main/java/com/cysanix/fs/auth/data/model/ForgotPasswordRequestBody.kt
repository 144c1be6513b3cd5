/*
 * Serializable wrapper around a single mutable email string, with no validation.
 */
package com.cysanix.fs.auth.data.model

import kotlinx.serialization.Serializable

@Serializable
class ForgotPasswordRequestBody(var email: String)
