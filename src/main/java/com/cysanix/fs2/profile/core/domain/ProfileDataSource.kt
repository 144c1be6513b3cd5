/*
 * Declares suspend profile calls: the read may yield null, and updates default to the device
 * locale's language, read at call time.
 */
package com.cysanix.fs2.profile.core.domain

import com.cysanix.fs2.profile.core.domain.models.UserProfile
import profile.ProfileUpdatePayload
import java.util.Locale

interface ProfileDataSource {

    suspend fun getUser(): UserProfile?

    suspend fun updateUser(payload: ProfileUpdatePayload, language: String = Locale.getDefault().language)

}
