package com.cysanix.fs2.profile.core.data

import com.cysanix.fs2.profile.core.domain.models.ClientPreferencesOption
import kotlinx.serialization.Serializable

/**
 * Client Preference option from API response body
 *
 * @property id: Id for this option
 * @property value: Value for this option
 * @property selected: True if this option is the user selected option for this key
 * @property metadata: Additional metadata for this option
 */
@Serializable
data class ClientPreferencesApiOption(
    override val id: Int,
    override val value: String,
    override val selected: Boolean,
    override val metadata: Map<String, String>
): ClientPreferencesOption
