package app.endpoint

/**
 * What a club sign-in provider's log-in answers: the token its later calls carry.
 */
interface TokenResponse {
    val token: String
}
