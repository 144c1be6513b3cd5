package login

/**
 * The club sign-in providers, saved beside the credentials they were given.
 */
enum class LoginProvider {
    GREEN4,
    PURPOSE,
    SPORTS_ALLIANCE,
    STREAM
}
