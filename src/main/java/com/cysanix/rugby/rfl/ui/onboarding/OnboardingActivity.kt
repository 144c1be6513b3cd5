/*
 * Hosts the onboarding screens: it picks a start event from the launching intent, hands it to
 * OnboardingViewModel, and reacts to each navigation event that model relays from the shared
 * EventBus by swapping a fragment or, on MainEvent, leaving for MainActivity. The lazy view model
 * is first touched in onCreate, so its init subscribes to the bus before the start event is
 * posted.
 */
package com.cysanix.rugby.rfl.ui.onboarding

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.cysanix.rugby.rfl.ui.main.MainActivity
import databinding.ActivityOnboardingBinding
import app.ui.events.EventObserver
import app.onboarding2.NotificationsOnboardingFragment
import app.onboarding.OnboardingFragment
import res.R
import app.transition2.EmptyEvent
import app.transition2.MainEvent
import app.transition2.NotificationsOnboardingEvent
import app.transition2.OnboardingEvent
import app.transition2.TransitionAnimation
import app.transition2.replaceFragment
import app.core.BaseActivity

class OnboardingActivity : BaseActivity() {

    private lateinit var binding: ActivityOnboardingBinding

    private val viewModel: OnboardingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Draw the layout behind the system bars
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = getColor(R.color.status_bar)
        }

        // A missing extra, or one that is not an EmptyEvent, falls back to the notifications step,
        // so a plain launch starts there.
        val navigationEvent = (intent.getSerializableExtra("NAVIGATION_KEY") as? EmptyEvent) ?: NotificationsOnboardingEvent

        // Only on first creation: after a configuration change the fragment manager brings back
        // the shown fragment and the view model is retained, so posting again would restart the
        // flow.
        if (savedInstanceState == null) {
            viewModel.setInitialNavigation(navigationEvent)
        }

        observeNavigation()
    }

    private fun observeNavigation() {
        viewModel.navigation.observe(this, EventObserver { handleNavigation(it) })
    }

    /**
     * EmptyEvent subtypes not matched here fall through the when and do nothing.
     */
    private fun handleNavigation(event: EmptyEvent) {
        when (event) {
            is NotificationsOnboardingEvent -> showFragment(NotificationsOnboardingFragment.newInstance())
            is OnboardingEvent -> showFragment(OnboardingFragment.newInstance())
            is MainEvent -> {
                // The flag is saved before leaving, and finish() keeps Back from returning to
                // onboarding.
                viewModel.markOnboardingComplete()
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        }
    }

    /**
     * Every call here uses the defaults: replace with no back stack, tagged by class name,
     * animated; animate set to false passes a null transition.
     */
    private fun showFragment(
        fragment: Fragment,
        tag: String = fragment.javaClass.canonicalName,
        addToBackStack: Boolean = false,
        animate: Boolean = true,
        clearBackStack: Boolean = false
    ) {
        val transition = TransitionAnimation(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
        supportFragmentManager.replaceFragment(
            binding.fragmentContainer.id,
            fragment,
            tag,
            clearBackstack = clearBackStack,
            addToBackStack = addToBackStack,
            transitionAnimation = transition.takeIf { animate }
        )
    }

    companion object
}
