package auth

/**
 * Keys of [AuthModule.providers]. The e-mail provider is the one looked up when no Elratec
 * provider is registered (FallbackAuthProviderKey).
 */
object AuthProviderKeys {
    const val EMAIL = "email"
}
