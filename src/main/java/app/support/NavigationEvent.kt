package app.support

/**
 * The screens a Navigator event asks the predictor container to show (LOGOUT shows none).
 */
enum class NavigationEvent {
    SIGN_IN,
    SIGN_UP,
    HOME,
    EDIT_EMAIL,
    EDIT_PASSWORD,
    SETTINGS,
    PRIZES,
    LOGOUT
}
