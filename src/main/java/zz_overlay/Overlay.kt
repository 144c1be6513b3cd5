// TEMPORARY OVERLAY (not committed): stand-ins for the issue 12/13/15 classes that the predictor
// hub, the component and the main activity name, so that the start compiles and runs before those
// issues land. Each is an empty screen with the members its callers use.
@file:Suppress("unused")

package app.auth5

import android.os.Bundle
import androidx.fragment.app.Fragment

class AuthFragment : Fragment() {
    enum class AuthFlow { SIGN_IN_SHORT, SIGN_IN_FULL, SIGN_UP_SHORT, SIGN_UP_FULL, CHECK_PROFILE_COMPLETION, INCOMPLETE_PROFILE }
    companion object {
        fun newInstance(authFlow: AuthFlow) = AuthFragment()
    }
    fun handleBack(): Boolean = false
}
