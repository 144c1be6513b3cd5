/*
 * Wraps the logout flow as an activity result. It launches the redirect activity with the logout
 * flow and maps its result code to a Boolean.
 */
package com.cysanix.fs2.sso.ui.login

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

object LogOutContract : ActivityResultContract<Unit, Boolean>() {
    override fun createIntent(context: Context, input: Unit): Intent {
        return RedirectLoginSessionActivity.Launcher.createIntent(context,
            RedirectLoginSessionActivity.SsoFlow.LogOutFlow)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // Only code 3 gives true, so cancellation (1), return without a redirect (2) and
        // RESULT_CANCELED all give false.
        return when(resultCode) {
            // Logout succeeded
            3 -> true
            else -> false
        }
    }
}
