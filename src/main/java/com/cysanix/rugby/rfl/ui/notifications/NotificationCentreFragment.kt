/*
 * Shows the notification preferences screen as a vertical list of toggleable alerts. On view
 * creation it builds one adapter, attaches it to the recycler, and then subscribes to the view
 * model's state and events on the view lifecycle. Each state emission is mapped into adapter items
 * whose toggles call back into the view model to update subscriptions, and a save-error event
 * shows up as a snackbar. The dispatchers field must be set before the view is created, because
 * rendering state launches on its main dispatcher.
 */
package com.cysanix.rugby.rfl.ui.notifications

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.tracking.screen.createScreenTracker
import app.ui.events.EventObserver
import app.ui.events.viewBinding
import app.util2.DispatcherProvider
import app.util2.observeNonNull
import app.util2.showFragmentSnackbar
import com.cysanix.rugby.rfl.R
import app.core.BaseFragment
import app.viewbinding.SingleRecyclerBinding
import com.cysanix.tracker2.models.TrackingEvent
import kotlinx.coroutines.launch

class NotificationCentreFragment : BaseFragment(R.layout.fragment_notification_centre) {

    lateinit var dispatchers: DispatcherProvider

    private val viewModel: NotificationCentreViewModel by viewModels()

    private val binding: SingleRecyclerBinding by viewBinding(SingleRecyclerBinding::bind)

    private val trackingProperty = createScreenTracker(
        TrackingEvent.Screen.Data(SCREEN_NAME)
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The recycler setup and the state observer share one adapter, so every submitted list
        // reaches the displayed RecyclerView.
        val adapter = NotificationAdapter()
        setupRecyclerView(adapter)
        observeAlerts(adapter)
        observeEvents()
    }

    private fun observeEvents() {
        viewModel.events.observe(
            viewLifecycleOwner,
            EventObserver {
                it.showEvent()
            },
        )
    }

    private fun NotificationEvent.showEvent() {
        when (this) {
            NotificationEvent.SaveErrorEvent -> getString(
                R.string.notification_centre_save_error,
            ).let { errorMessage ->
                this@NotificationCentreFragment.showFragmentSnackbar(errorMessage, anchorView = null)
            }
        }
    }

    private fun observeAlerts(adapter: NotificationAdapter) {
        viewModel.state.observeNonNull(viewLifecycleOwner) { viewState: NotificationCentreViewModel.ViewState ->
            saveAlerts(viewState, adapter)
        }
    }

    private fun saveAlerts(viewState: NotificationCentreViewModel.ViewState, adapter: NotificationAdapter) {
        // This runs in the view lifecycle scope, so pending submissions are cancelled when the
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(dispatchers.main()) {

            val alertItems = AlertItemMapper.map(
                viewState.items,
                onAlertChanged = { tagNames, isChecked -> viewModel.updateAlertSubscriptions(tagNames, isChecked) },
            )

            adapter.submitList(alertItems)
        }
    }

    private fun setupRecyclerView(adapter: NotificationAdapter) {
        binding.root.apply {
            this.adapter = adapter
            layoutManager = LinearLayoutManager(context)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            addItemDecoration(NotificationAdapter.spacingDecoration)
        }
    }

    companion object {
        fun create() = NotificationCentreFragment()

        private const val SCREEN_NAME = "Notifications Preferences"
    }
}
