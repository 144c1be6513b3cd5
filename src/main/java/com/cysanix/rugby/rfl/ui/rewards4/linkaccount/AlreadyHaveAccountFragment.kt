/*
 * Lets the user enter an email and submit it to link a Rewards4 account through
 * Rewards4LinkAccountViewModel. The view model's state fills the input field, and its events
 * appear as snackbars. Both collectors are tied to the view lifecycle and start in onViewCreated.
 * Each resume reloads the saved email and claims the options menu, which is left empty.
 */
package com.cysanix.rugby.rfl.ui.rewards4.linkaccount

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cysanix.rugby.rfl.R
import app.core.BaseFragment
import app.viewbinding.ScrollInputBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.util2.showFragmentSnackbar
import app.ui.events.viewBinding

class AlreadyHaveAccountFragment : BaseFragment(R.layout.fragment_rewards4_already_have_account) {
    private val binding by viewBinding(ScrollInputBinding::bind)

    private val viewModel: Rewards4LinkAccountViewModel by viewModels()

    private fun observeLinkState() {
        // flowWithLifecycle defaults to STARTED, so events are collected only while the view is at
        // least started.
        viewModel.events.flowWithLifecycle(
            viewLifecycleOwner.lifecycle
        ).onEach {
            when (it) {
                is Rewards4LinkAccountViewModel.ViewEvent.MessageEvent -> showFragmentSnackbar(it.message, binding.root, null, 0)
                is Rewards4LinkAccountViewModel.ViewEvent.ErrorEvent -> showFragmentSnackbar(it.error, binding.root, null, 0)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun observeStartedState() {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // Collection runs only while the view is at least STARTED and restarts on each
            // return to STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect {
                    // A null email leaves the field as it is, but each non-null emission
                    // overwrites whatever the user has typed.
                    it.rewards4Email?.let { email -> binding.inputField.setText(email) }
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing rather than inflating removes the items already in the options menu, so none
        // show while this fragment is resumed.
        menu.clear()
    }

    override fun onPause() {
        super.onPause()
        setHasOptionsMenu(false)
    }

    override fun onResume() {
        super.onResume()
        // The loaded email reaches the input field only through the state collector started in
        // observeStartedState.
        viewModel.loadSavedEmail()
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeLinkState()
        observeStartedState()

        binding.submitButton.setOnClickListener {
            // The text is passed on exactly as typed, with no trimming or checks here.
            val email = binding.inputField.text.toString()
            viewModel.linkAccount(email)
        }
    }
}
