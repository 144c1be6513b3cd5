/*
 * Declares callbacks for login, logout, registration and signed-in events, plus two result codes.
 */
package com.cysanix.elratec2.data.auth

interface ElraTecLoginCallback {

    fun onElraTecLogin()

    fun onElraTecLogout()

    fun onElraTecRegister()

    fun onUserLoggedIn()

    companion object {
        const val RESULT_SHOULD_LOGIN = 29546
        const val RESULT_SHOULD_REGISTER = 29547
    }
}
