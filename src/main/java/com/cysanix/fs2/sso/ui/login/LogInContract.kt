package com.cysanix.fs2.sso.ui.login

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * Starts the login flow. Only code 0 gives true, so a cancellation (1) or no redirect (2) gives
 * false.
 */
object LogInContract : ActivityResultContract<Unit, Boolean>() {
    override fun createIntent(context: Context, input: Unit): Intent {
        return RedirectLoginSessionActivity.Launcher.createIntent(context,
            RedirectLoginSessionActivity.SsoFlow.LogInFlow)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        return when(resultCode) {
            // Login succeeded
            0 -> true
            else -> false
        }
    }
}
