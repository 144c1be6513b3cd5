package com.cysanix.fs2.sso.ui.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * Starts the login flow. Only RESULT_OK gives true, so a cancellation (1), no redirect (2) or the
 * platform's RESULT_CANCELED gives false.
 */
object LogInContract : ActivityResultContract<Unit, Boolean>() {
    override fun createIntent(context: Context, input: Unit): Intent {
        return RedirectLoginSessionActivity.Launcher.createIntent(context,
            RedirectLoginSessionActivity.SsoFlow.LogInFlow)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        return when(resultCode) {
            // Login succeeded
            Activity.RESULT_OK -> true
            else -> false
        }
    }
}
