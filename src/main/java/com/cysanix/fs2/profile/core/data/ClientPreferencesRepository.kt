/*
 * Reads and writes client preferences over HTTP on the io dispatcher from DispatcherProvider. Each
 * call passes the caller's token through bearerToken() and adds ProfileModule.clientId, so callers
 * supply only the token and a key or a list of updates.
 */
package com.cysanix.fs2.profile.core.data

import app.net.http.bearerToken
import app.util2.DispatcherProvider
import com.cysanix.fs2.profile.core.domain.ClientPreferencesDataSource
import com.cysanix.fs2.profile.core.domain.models.ClientPreferences
import kotlinx.coroutines.withContext
import profile.di.ProfileModule

class ClientPreferencesRepository(
    internal val service: ClientPreferencesService,
    private val coroutineDispatchers: DispatcherProvider
) : ClientPreferencesDataSource {
    override suspend fun getClientPreference(
        token: String,
        preferenceKey: String
    ): ClientPreferences = withContext(coroutineDispatchers.io) {
        service.getClientPreference(token.bearerToken(), preferenceKey, ProfileModule.clientId).data
    }

    /**
     * Issues the same GET as getClientPreference and keeps only its set flag, so each check costs
     * a full network round trip.
     */
    override suspend fun hasSetClientPreference(token: String, preferenceKey: String): Boolean = withContext(coroutineDispatchers.io) {
        service.getClientPreference(token.bearerToken(), preferenceKey, ProfileModule.clientId).data.set
    }

    override suspend fun setClientPreferences(token: String, preferences: List<ClientPreferencesUpdate>) = withContext(coroutineDispatchers.io) {
        val body = ClientPreferencesApiUpdateBody(preferences)
        // The Retrofit Response is the block's result, so a non-2xx status is not thrown here and
        // is left to the caller.
        service.postClientPreferences(token.bearerToken(), ProfileModule.clientId, body)
    }
}
