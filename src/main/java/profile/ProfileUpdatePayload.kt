package profile

/**
 * The profile fields to change; a field left null is sent as null. The language of the update
 * goes beside it (ApiUserUpdateRequest(payload, language)).
 */
data class ProfileUpdatePayload(
    val firstName: String? = null,
    val otherNames: String? = null,
    val lastName: String? = null,
    val screenName: String? = null,
    val birthDate: String? = null,
    val gender: String? = null,
    val address1: String? = null,
    val address2: String? = null,
    val town: String? = null,
    val region: String? = null,
    val country: String? = null,
    val postcode: String? = null,
    val contactNumber: String? = null,
    val profilePicture: String? = null
)
