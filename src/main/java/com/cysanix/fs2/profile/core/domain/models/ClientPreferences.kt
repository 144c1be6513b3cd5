package com.cysanix.fs2.profile.core.domain.models

/**
 * One client preference of the user: its key, whether the user has set it, and its options.
 */
interface ClientPreferences {
    val set: Boolean
    val key: String
    val options: List<ClientPreferencesOption>
}
