package auth

import kotlinx.coroutines.flow.Flow

/**
 * A sign-in service the app can log in to, registered in [AuthModule.providers] under its key.
 * Tokens come back in bearer-header form.
 */
interface AuthProvider {

    suspend fun login(identifier: String, password: String): String

    suspend fun logout()

    suspend fun getToken(): String

    suspend fun isLoggedIn(): Boolean

    fun isLoggedInFlow(): Flow<Boolean>
}
