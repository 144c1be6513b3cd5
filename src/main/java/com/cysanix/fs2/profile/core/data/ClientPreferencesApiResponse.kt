package com.cysanix.fs2.profile.core.data

import com.cysanix.fs2.profile.core.domain.models.ClientPreferences
import kotlinx.serialization.Serializable

/**
 * Client Preference from API response body
 *
 * @property set: Set flag for this preference
 * @property key: Key for this preference
 * @property options: List of options for this preference
 */
@Serializable
data class ClientPreferencesApiResponse(
    override val set: Boolean,
    override val key: String,
    override val options: List<ClientPreferencesApiOption>
): ClientPreferences
