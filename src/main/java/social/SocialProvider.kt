package social

/**
 * The social log-in providers, each with the key its sign-in service knows it by.
 */
enum class SocialProvider(val key: String) {
    GOOGLE("google"),
    FACEBOOK("facebook")
}
