package app.auth5

interface AuthNavigation {

    fun showIncompleteProfile()

    fun showSignUp()

    fun showEmailEntry(email: String)

    /**
     * A null code opens sign-in with no code passed in.
     */
    fun showCodeEntry(code: String? = null)

    fun showCompleteProfile()

    fun showWelcome()
}
