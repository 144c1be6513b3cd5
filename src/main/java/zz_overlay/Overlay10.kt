// TEMPORARY OVERLAY (not committed), see Overlay.kt
package com.cysanix.fs2.sso.ui.login
import android.content.Context
import android.content.Intent
class RedirectLoginSessionActivity : androidx.activity.ComponentActivity() {
    enum class SsoFlow { LogInFlow, LogOutFlow }
    companion object Launcher {
        fun createIntent(context: Context, flow: SsoFlow): Intent = Intent(context, RedirectLoginSessionActivity::class.java).putExtra("FLOW_KEY", flow)
    }
}
