package com.cysanix.fs2.profile.core.domain.models

/**
 * One option of a client preference; selected marks the user's choice.
 */
interface ClientPreferencesOption {
    val id: Int
    val value: String
    val selected: Boolean
    val metadata: Map<String, String>
}
