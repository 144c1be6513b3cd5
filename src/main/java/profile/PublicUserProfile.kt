/*
 * Immutable public user profile built from the auth network model; fromNetwork copies each of the
 * five fields one to one, keeping nulls for the four optional string fields.
 */
package profile

import com.cysanix.fs.auth.data.model.PublicUserNetworkModel

data class PublicUserProfile(
    val id: Int,
    val firstName: String?,
    val lastName: String?,
    val screenName: String?,
    val profilePicture: String?
) {

    companion object Factory {

        fun fromNetwork(networkModel: PublicUserNetworkModel): PublicUserProfile {
            return PublicUserProfile(
                id = networkModel.id,
                firstName = networkModel.firstName,
                lastName = networkModel.lastName,
                screenName = networkModel.screenName,
                profilePicture = networkModel.profilePicture
            )
        }
    }

}
