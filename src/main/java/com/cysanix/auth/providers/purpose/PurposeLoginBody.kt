/*
 * Request body serialized to JSON for login; the email value is sent under the email_or_username
 * key.
 */
package com.cysanix.auth.providers.purpose

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class PurposeLoginBody(
    @SerialName("email_or_username")
    val email: String,
    @SerialName("password")
    val password: String
)
