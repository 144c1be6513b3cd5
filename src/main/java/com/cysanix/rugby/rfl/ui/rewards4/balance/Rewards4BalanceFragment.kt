/*
 * Shows a Rewards4 points balance as a pound amount and sends taps on the panel either straight to
 * a help URL or to the view model, which answers through its events flow. onViewCreated starts two
 * view-lifecycle collectors, one for events and one for balance state, then wires the click
 * handlers. onResume asks for a fresh balance each time the screen returns. Both flows show the
 * same error snackbar, and the options menu is enabled only between onResume and onPause.
 */
package com.cysanix.rugby.rfl.ui.rewards4.balance

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.res.LayoutIds
import app.res.Strings
import app.resource.Status as ResourceStatus
import app.tracking.screen.createScreenTracker
import app.ui.events.viewBinding
import app.core.BalanceBaseFragment
import app.util2.showFragmentSnackbar
import app.viewbinding.InfoPanelBinding
import com.cysanix.tracker2.models.TrackingEvent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class Rewards4BalanceFragment : BalanceBaseFragment(LayoutIds.fragment_rewards4_balance) {
    private val binding by viewBinding(InfoPanelBinding::bind)

    private val viewModel: Rewards4BalanceViewModel by viewModels()

    private val screenTracker = createScreenTracker(TrackingEvent.Screen.Data("Rewards4"))

    private fun observeEvents() {
        // flowWithLifecycle pauses collection while the view is below STARTED, and launching in
        // the view's scope ends it when the view is destroyed. A null aboutNavigator drops the
        // link silently.
        viewModel.events
            .flowWithLifecycle(lifecycle = viewLifecycleOwner.lifecycle)
            .onEach { event ->
                when (event) {
                    is Rewards4BalanceViewModel.BalanceEvent.OpenLink -> aboutNavigator?.openUrl(event.url)
                    is Rewards4BalanceViewModel.BalanceEvent.ShowError -> {
                        showFragmentSnackbar(
                            getString(Strings.error_message),
                            binding.root,
                            binding.divider,
                            0
                        )
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun observeBalance() {
        viewModel.state
            .flowWithLifecycle(lifecycle = viewLifecycleOwner.lifecycle)
            .onEach { state ->
                when (state.rewards4Value.status) {
                    ResourceStatus.SUCCESS -> {
                        // Formats to two decimals after the pound sign, so a value of 12.5 shows
                        // as £12.50.
                        binding.titleText.text = "\u00a3${"%.2f".format(state.rewards4Value.data)}"
                    }
                    ResourceStatus.ERROR -> {
                        showFragmentSnackbar(
                            getString(Strings.error_message),
                            binding.root,
                            binding.divider,
                            0
                        )
                    }
                    else -> Unit
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun onHelpClick(v: View) {
        // The help link is read from resources here and does not go through the view model.
        aboutNavigator?.openUrl(getString(Strings.rewards4_help_url))
    }

    private fun onMyAccountClick(v: View) {
        // No result returns from this call; any reply arrives later as an event handled in
        // observeEvents.
        viewModel.requestLink(Rewards4BalanceViewModel.BalanceLink.MyAccountLink)
    }

    private fun onCollectPointsClick(v: View) {
        viewModel.requestLink(Rewards4BalanceViewModel.BalanceLink.CollectPointsLink)
    }

    private fun onSpendPointsClick(v: View) {
        viewModel.requestLink(Rewards4BalanceViewModel.BalanceLink.SpendPointsLink)
    }

    private fun onHowItWorksClick(v: View) {
        viewModel.requestLink(Rewards4BalanceViewModel.BalanceLink.HowItWorksLink)
    }

    // Removes any menu items while this screen is shown.
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
    }

    override fun onPause() {
        super.onPause()

        // Turning the menu off here and back on in onResume limits the cleared menu to while this
        // screen is resumed.
        setHasOptionsMenu(false)
    }

    override fun onResume() {
        super.onResume()

        // Reloading on every resume refreshes the balance after the user comes back from an opened
        // link.
        viewModel.loadBalance()

        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collectors start here because viewLifecycleOwner only exists once the view has been
        // created.
        observeEvents()
        observeBalance()

        binding.icon.setOnClickListener(::onHelpClick)
        binding.row3.setOnClickListener(::onMyAccountClick)
        binding.row1.setOnClickListener(::onCollectPointsClick)
        binding.row4.setOnClickListener(::onSpendPointsClick)
        binding.row2.setOnClickListener(::onHowItWorksClick)
    }
}
