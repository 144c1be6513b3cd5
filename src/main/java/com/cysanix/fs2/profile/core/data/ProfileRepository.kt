/*
 * Fetches and updates the signed-in user's profile. Each call gets a token from
 * ElratecAuthProvider and calls ProfileService on the default dispatcher. It then passes the
 * Retrofit response through handleElraTecServerResponse.
 */
package com.cysanix.fs2.profile.core.data

import app.util2.DispatcherProvider
import com.cysanix.fs2.auth.ElratecAuthProvider
import com.cysanix.fs2.auth.handleElraTecServerResponse
import com.cysanix.fs2.profile.core.domain.ProfileDataSource
import com.cysanix.fs2.profile.core.domain.models.UserProfile
import kotlinx.coroutines.withContext
import profile.ProfileUpdatePayload as UpdateUserPayload

class ProfileRepository(
    private val authProvider: ElratecAuthProvider,
    private val profileService: ProfileService,
    private val dispatchers: DispatcherProvider = DispatcherProvider()
) : ProfileDataSource {
    override suspend fun getUser(): UserProfile = withContext(dispatchers.default) {
        // The token from getToken() goes straight into the Authorization header, with no
        // bearerToken() conversion.
        handleElraTecServerResponse(
            profileService.getUserProfile(
                authProvider.getToken()
            )
        ).data
    }

    override suspend fun updateUser(payload: UpdateUserPayload, language: String): Unit = withContext(dispatchers.default) {
        // The request body is built from the payload and the language before the token is fetched
        val request = ApiUserUpdateRequest(payload, language)
        // The profile returned by the PATCH goes through the same handler but is discarded, so a
        // caller needing the updated profile must call getUser.
        handleElraTecServerResponse(
            profileService.updateUserProfile(
                authProvider.getToken(),
                request
            )
        )
    }
}
