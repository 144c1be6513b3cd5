/*
 * The activity opens the authorize or register URL in a Custom Tab from onResume. It then waits
 * for the redirect to arrive through onNewIntent. The field loginState ties the lifecycle
 * callbacks together: onPause marks the round trip Failed, and a redirect marks it Loading. A
 * later onResume therefore finishes with code 2 only when no redirect came in. The login branch
 * checks the returned state against the random value stored in authState before it hands the code
 * to the view model.
 */
package com.cysanix.fs2.sso.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import auth.AuthColors
import app.auth3.AuthConfig
import app.util2.openCustomTab
import auth.login.LoginViewModel
import sso.SsoConfig
import java.util.UUID

/**
 * Runs one SSO round trip in a Custom Tab and reports it as a result code: RESULT_OK login
 * succeeded, 1 login cancelled, 2 returned without a redirect, 3 logout succeeded.
 */
class RedirectLoginSessionActivity : ComponentActivity() {

    /**
     * Chooses both the URL built in startLogin and how handleRedirect treats the returned URI.
     */
    enum class SsoFlow {
        LogInFlow,
        LogOutFlow
    }

    private val viewModel by viewModels<LoginViewModel> {
        AuthConfig.ViewModelFactory.factory
    }

    /**
     * Idle starts the Custom Tab, Failed means the tab was left without a redirect, and Loading
     * means a redirect is being handled.
     */
    private var loginState: LoginAction = LoginAction.Idle.INSTANCE

    private lateinit var flow: SsoFlow

    /**
     * State sent with the last built URL; login redirects must echo it back.
     */
    private var authState: String? = null

    companion object Launcher {

        fun createIntent(context: Context, flow: SsoFlow): Intent =
            Intent(context, RedirectLoginSessionActivity::class.java).apply {
                putExtra("FLOW_KEY", flow)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or mistyped extra throws, so callers must build the intent with
        // Launcher.createIntent.
        flow = intent?.extras?.get("FLOW_KEY") as SsoFlow?
            ?: throw(Exception("The SSOFlow value is null. Please make sure you are using the getIntent method when launching the RedirectLoginSessionActivity"))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Android delivers onNewIntent before onResume, so Loading is set before onResume checks
        // the state.
        handleRedirect(intent)
    }

    override fun onResume() {
        super.onResume()
        if (loginState == LoginAction.Idle.INSTANCE) {
            startLogin()
        } else if (loginState == LoginAction.Failed.INSTANCE) {
            // Came back without a redirect
            setResult(2)
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        // Opening the Custom Tab pauses this activity, so every return counts as failed unless a
        // redirect arrives first.
        loginState = LoginAction.Failed.INSTANCE
    }

    private fun handleRedirect(intent: Intent?) {
        loginState = LoginAction.Loading.INSTANCE

        val uri = intent?.data
        val scheme = uri?.scheme
        val host = uri?.host

        // Intents whose scheme or host differ from the configured redirect are ignored without
        // setting a result.
        if (scheme != SsoConfig.redirectScheme || host != SsoConfig.redirectHost) {
            return
        }

        val authorizationCode = uri!!.getQueryParameter("code")

        when (flow) {
            SsoFlow.LogInFlow -> {
                val expectedState = authState
                val returnedState = uri.getQueryParameter("state")
                // For example, a stored value "a1" with a returned value "b2", or no stored value
                // at all, ends with code 1.
                if (expectedState == null || returnedState != expectedState) {
                    // Login cancelled
                    setResult(1)
                    finish()
                    return
                }
                // Cleared so that a repeated redirect with the same state gives code 1.
                authState = null
                viewModel.handleAuthorisationCode(
                    authorizationCode,
                    onSuccess = {
                        // Login succeeded
                        setResult(RESULT_OK)
                        finish()
                    },
                    onError = {
                        // Login cancelled
                        setResult(1)
                        finish()
                    }
                )
            }

            // The logout branch checks neither state nor code.
            SsoFlow.LogOutFlow -> {
                viewModel.logout {
                    // Logout succeeded
                    setResult(3)
                    finish()
                }
            }
        }

    }

    private fun startLogin() {
        // A fresh UUID is used for each launch, so a state from an earlier launch no longer
        // matches.
        val state = UUID.randomUUID().toString()
        authState = state

        val authUrl = when (flow) {
            SsoFlow.LogInFlow -> {
                viewModel.buildAuthorizeUrl(
                    baseUrl = AuthConfig.webBaseUrl,
                    stateId = state
                )
            }
            SsoFlow.LogOutFlow -> {
                viewModel.buildRegisterUrl(
                    baseUrl = AuthConfig.webBaseUrl,
                    stateId = state
                )
            }
        }

        openCustomTab(
            this,
            authUrl,
            ContextCompat.getColor(this, AuthColors.toolbar),
            ContextCompat.getColor(this, AuthColors.navigation)
        )
    }
}
