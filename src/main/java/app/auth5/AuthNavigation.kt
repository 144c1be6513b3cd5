package app.auth5

interface AuthNavigation {

    fun showIncompleteProfile()

    fun showSignUp()

    fun showResetSuccess(email: String)

    /** After the reset-success page: back to sign-in. */
    fun continueAfterReset()

    /** After the address step: the profile step. */
    fun navigateNext()

    /**
     * A null code opens sign-in with no code passed in.
     */
    fun showCodeEntry(code: String? = null)

    fun showCompleteProfile()

    fun showWelcome()
}
