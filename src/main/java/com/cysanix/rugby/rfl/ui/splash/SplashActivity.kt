/*
 * Shows the system splash screen, asks SplashViewModel where to go, then opens onboarding or the
 * main screen and finishes itself. Events are collected before navigation is triggered, and
 * navigation starts only on a fresh launch; onNewIntent cancels the pending job and restarts it
 * with the newer intent's deep link and web link.
 */
package com.cysanix.rugby.rfl.ui.splash

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.cysanix.notification.core.models.DeepLink
import com.cysanix.rugby.rfl.ui.main.MainActivity
import com.cysanix.rugby.rfl.ui.onboarding.OnboardingActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.core.BaseActivity

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity() {

    private val viewModel: SplashViewModel by viewModels()

    private var loadJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Called before super.onCreate, as the splash screen library requires; it is skipped
            // below Android 12.
            installSplashScreen()
        }
        super.onCreate(savedInstanceState)
        observeEvents()

        // After recreation the view model and any earlier navigate job survive, so navigation is
        // not launched a second time.
        if (savedInstanceState == null) {
            loadJob = viewModel.navigate(
                intent?.let { DeepLink.fromIntent(it) },
                intent?.getStringExtra(WEB_LINK_KEY)
            )
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A newer intent replaces any navigation still pending
        loadJob?.cancel()
        loadJob = viewModel.navigate(
            intent?.let { DeepLink.fromIntent(it) },
            intent?.getStringExtra(WEB_LINK_KEY)
        )
    }

    private fun observeEvents() {
        viewModel
            .events
            .flowWithLifecycle(lifecycle)
            .onEach { handleEvent(it) }
            .launchIn(lifecycleScope)
    }

    private fun handleEvent(event: SplashViewModel.Event) {
        when (event) {
            is SplashViewModel.Event.OnboardingEvent -> {
                startActivity(
                    Intent(this, OnboardingActivity::class.java)
                )
                // Finishing removes the splash from the back stack, so Back does not return to it.
                finish()
            }
            is SplashViewModel.Event.MainEvent -> {
                startActivity(
                    MainActivity.createIntent(this, event.deepLink, event.webLink)
                )
                finish()
            }
        }
    }

    companion object Launcher {
        private const val WEB_LINK_KEY = "WEB_LINK_KEY"

        fun createIntent(context: Context, webLink: String?): Intent =
            Intent(context, SplashActivity::class.java).apply {
                putExtra(WEB_LINK_KEY, webLink)
                // Required when the caller's context is not an activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
    }
}
