/*
 * Shows a vertical menu for membership, rewards and support, and sends each click to a navigator
 * according to login and rewards-account state. The fragment first shows a list with rewards
 * hidden, then rebuilds the whole list from the view model's state every time a state is emitted
 * while the view is started. Click handlers read the current login state and the stored rewards
 * flag when they run, not when the list was built.
 */
package com.cysanix.rugby.rfl.ui.more.submenues.membership

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.BaseFragment
import app.viewbinding.RecyclerListBinding
import com.cysanix.tracker2.models.TrackingEvent
import dagger.hilt.android.AndroidEntryPoint
import decoration.SpacingInsets
import decoration.SpacingItemDecoration
import javax.inject.Inject
import kotlinx.coroutines.launch
import menu.MenuAdapter
import menu.MenuItem
import app.settings2.AccountStore as PrefsManager
import res.R
import app.tracking.screen.createScreenTracker
import app.tracking.TrackerState
import app.util2.dpToPx
import app.ui.events.viewBinding

@AndroidEntryPoint
class MembershipAndBenefitsFragment : BaseFragment(R.layout.fragment_sub_menu) {

    @Inject
    lateinit var prefsManager: PrefsManager

    private val binding by viewBinding(RecyclerListBinding::bind)
    private val viewModel by viewModels<MembershipAndBenefitsViewModel>()

    private val tracker = createScreenTracker(TrackingEvent.Screen.Data("Membership and Benefits"))

    /**
     * A null or false showRewards4 hides the rewards row. The support row depends on the login
     * state at build time, so it appears or disappears only when the list is rebuilt.
     */
    private fun buildMenuItems(showRewards4: Boolean?) = buildList<MenuItem> {
        val membershipTitle = getString(R.string.membership)
        val rewardsTitle = getString(R.string.rewards)
        val supportTitle = getString(R.string.support)

        add(
            MenuItem(
                title = membershipTitle,
                onClicked = {
                    sendTrackingEvent(membershipTitle)

                    if (viewModel.state.value.isLoggedIn) {
                        aboutNavigator?.openLink(getString(R.string.membership_url))
                    } else {
                        openDefault()
                    }
                },
                leftIconResId = R.drawable.ic_membership,
                rightIconResId = R.drawable.ic_chevron
            )
        )

        if (showRewards4 == true) {
            add(
                MenuItem(
                    title = rewardsTitle,
                    onClicked = {
                        sendTrackingEvent(rewardsTitle)
                        val isMemberTracked = prefsManager.hasRewards4Account

                        // Logged-in members go to rewards, logged-in non-members to membership
                        if (viewModel.state.value.isLoggedIn && isMemberTracked) {
                            aboutNavigator?.openRewards()
                        } else if (!isMemberTracked && viewModel.state.value.isLoggedIn) {
                            aboutNavigator?.openMembership()
                        } else {
                            openDefault()
                        }
                    },
                    leftIconResId = R.drawable.ic_rewards,
                    rightIconResId = R.drawable.ic_chevron
                )
            )
        }

        // The support row is added last, so when it is shown it is always the bottom row.
        if (viewModel.state.value.isLoggedIn) {
            add(
                MenuItem(
                    title = supportTitle,
                    onClicked = {
                        aboutNavigator?.openSupport()
                    },
                    leftIconResId = R.drawable.ic_support,
                    rightIconResId = null
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = MenuAdapter()
        binding.list.adapter = adapter
        binding.list.layoutManager = LinearLayoutManager(binding.list.context, RecyclerView.VERTICAL, false)
        // The 16 dp edge spacing and the 8 dp top and bottom insets are converted to pixels once,
        // when the view is created.
        val spacing = 16.dpToPx()
        binding.list.addItemDecoration(
            SpacingItemDecoration(
                insets = SpacingInsets(top = 8.dpToPx(), bottom = 8.dpToPx()),
                edgeSpacing = spacing
            )
        )
        // An initial list is shown before the first state arrives. Passing false keeps the rewards
        // row hidden until age is known.
        adapter.submitList(buildMenuItems(showRewards4 = false))

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, so the list is rebuilt from
            // the current state after each restart.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    renderState(state, adapter)
                }
            }
        }
    }

    private fun renderState(state: MembershipAndBenefitsViewModel.ViewState, adapter: MenuAdapter) {
        // isOver18 is the only value that controls the rewards row. Each call submits a new list
        // and replaces the old one.
        adapter.submitList(buildMenuItems(showRewards4 = state.isOver18))
    }

    /** Signed-out users get the public membership page. */
    private fun openDefault() {
        aboutNavigator?.openUrl(getString(R.string.membership_url))
    }

    private fun sendTrackingEvent(buttonTitle: String) {
        // Each tracked click sends a structured event with "more_menu", "button_pressed" and the
        // row's displayed title.
        TrackerState.trackingEventBus.track(
            TrackingEvent.Structured(
                "more_menu",
                "button_pressed",
                buttonTitle
            )
        )
    }
}
