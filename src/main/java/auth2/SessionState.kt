package auth2

import bo.a_2

object SessionState {

    private val loggedInSubject = a_2.i(false)

    var userName: String? = null
        private set

    var sessionToken: String? = null
        private set
}
