package app.endpoint

/**
 * No credentials are kept, so a club provider's session cannot be renewed: the user must log in.
 */
class NoSessionException : Exception("No stored credentials to log in with")
