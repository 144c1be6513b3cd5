/*
 * Hosts an AuthFragment in one container and routes the back button through it. Callers build the
 * launch intent with getStartIntent, which stores the flow as a serializable extra. onCreate reads
 * that extra only on a fresh start; after recreation it picks up the fragment the system restored.
 */
package com.cysanix.elratec2.ui.authentication

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.auth5.AuthFragment
import com.cysanix.elratec2.R

class AuthActivity: AppCompatActivity() {

    companion object {
        private const val EXTRA_FLOW = "EXTRA_FLOW"

        fun getStartIntent(context: Context, authFlow: AuthFragment.AuthFlow): Intent {
            return Intent(context, AuthActivity::class.java).apply {
                putExtra(EXTRA_FLOW, authFlow)
            }
        }
    }

    private lateinit var authFragment: AuthFragment

    override fun onBackPressed() {
        // A false result means the fragment did not consume the press, so the default back
        // handling runs.
        if (!authFragment.handleBack()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_auth)
        if (savedInstanceState != null) {
            // The fragment manager has already restored the fragment here, so only the reference
            // is reattached; replacing it would discard the restored state.
            authFragment = supportFragmentManager.findFragmentById(R.id.frag_container) as AuthFragment
            return
        }

        val authFlow = intent?.extras?.getSerializable(EXTRA_FLOW) as AuthFragment.AuthFlow
        authFragment = AuthFragment.newInstance(authFlow)
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.frag_container, authFragment)
                .commit()
    }
}
