/*
 * Models a user profile and derives display initials and a full name from the optional name
 * fields.
 */
package com.cysanix.fs2.profile.core.domain.models

interface UserProfile {
    val id: Int
    val firstName: String?
    val lastName: String?
    val screenName: String?
    val gender: String?
    val email: String
    val address1: String?
    val address2: String?
    val town: String?
    val region: String?
    val country: String?
    val postcode: String?
    val dob: String?
    val profilePictureUrl: String?

    val initials: String?
        get() {
            // Takes the first letter of each name part, so "Ann" and null give "A"; with no
            // letters the result is null.
            var initials = (firstName?.firstOrNull()?.toString() ?: "") +
                    (lastName?.firstOrNull()?.toString() ?: "")
            return initials.ifBlank { null }
        }

    val readableName: String?
        get() {
            // Trim drops the joining space when a part is missing, so null and "Lee" give "Lee".
            var name = (firstName.orEmpty() + " " + lastName.orEmpty()).trim()
            return name.ifBlank { null }
        }
}
