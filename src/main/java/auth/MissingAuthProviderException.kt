package auth

/**
 * Thrown when the provider a part needs is not registered in [AuthModule.providers].
 */
object MissingAuthProviderException : IllegalStateException("No ElratecAuthProvider is registered in AuthModule")
