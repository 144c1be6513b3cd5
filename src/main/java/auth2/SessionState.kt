/*
 * Holds a logged-in flag that starts false, plus a user name and token that only this object can
 * set.
 */
package auth2

import io.reactivex.subjects.BehaviorSubject

object SessionState {

    private val loggedInSubject = BehaviorSubject.createDefault(false)

    var userName: String? = null
        private set

    var sessionToken: String? = null
        private set
}
