/*
 * Runs the sign-in screen. It shows a description with two tappable phrases, a sign-in button and
 * a cancel control, and it passes the sign-in request to Rewards4SignInViewModel. Confirming the
 * first dialog calls signIn, and the fragment then reacts to the events the view model emits. A
 * Completed event opens a second dialog that either opens a configured link or closes the flow,
 * and ShowError shows a snackbar. Every navigation call goes through getAboutNavigator with a safe
 * call, so a null navigator makes those actions do nothing.
 */
package com.cysanix.rugby.rfl.ui.rewards4.signin

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.core.BaseFragment
import app.viewbinding.ScrollTextBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.res.LayoutIds
import app.res.Strings
import spannable.setSpan
import app.util2.showFragmentSnackbar
import app.ui.events.viewBinding

@AndroidEntryPoint
class Rewards4SignInFragment : BaseFragment(LayoutIds.fragment_rewards4_sign_in) {

    private val binding by viewBinding(ScrollTextBinding::bind)
    private val viewModel: Rewards4SignInViewModel by viewModels()

    private fun observeEvents() {
        // Collection runs only while the view is at least started and is cancelled with the view,
        // so events emitted while the screen is stopped never reach this collector.
        viewModel.eventFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { event ->
                when (event) {
                    is Rewards4SignInViewModel.SignInEvent.Completed -> {
                        showCreateAccountDialog()
                    }
                    is Rewards4SignInViewModel.SignInEvent.ShowError -> {
                        // The message may be empty when the view model could not pull one from the
                        // error response.
                        showFragmentSnackbar(event.error, binding.root, null, 0)
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun onCancelClicked(view: View) {
        getAboutNavigator()?.navigateBack()
    }

    private fun onSignInClicked(view: View) {
        this.showSignInConfirmation()
    }

    private fun showSignInConfirmation() {
        AlertDialog.Builder(context)
            .setTitle(Strings.dlg_sign_in_title)
            .setMessage(Strings.dlg_sign_in_message)
            .setPositiveButton(Strings.dlg_sign_in_confirm) { dialog, which ->
                onSignInConfirmed(dialog, which)
            }
            .setNegativeButton(Strings.btn_cancel) { dialog, which ->
                onSignInCancelled(dialog, which)
            }
            .show()
    }

    /**
     * An AlertDialog button click dismisses the dialog on its own, so this handler only starts the
     * request.
     */
    private fun onSignInConfirmed(dialog: DialogInterface, p1: Int) {
        viewModel.signIn()
    }

    private fun onSignInCancelled(dialog: DialogInterface, p1: Int) {
        dialog.dismiss()
    }

    private fun showCreateAccountDialog() {
        AlertDialog.Builder(context)
            .setMessage(Strings.dlg_sign_in_success_message)
            .setTitle(Strings.dlg_sign_in_success_title)
            .setPositiveButton(Strings.dlg_sign_in_success_confirm) { dialog, which ->
                onCreateAccountConfirmed(dialog, which)
            }
            .setNegativeButton(Strings.btn_cancel) { dialog, which ->
                onCreateAccountCancelled(dialog, which)
            }
            .show()
    }

    private fun onCreateAccountConfirmed(dialog: DialogInterface, p1: Int) {
        getAboutNavigator()?.openUrl(getString(Strings.config_component_awin4_welcome4_link))
    }

    private fun onCreateAccountCancelled(dialog: DialogInterface, p1: Int) {
        getAboutNavigator()?.close()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observation starts before the button listener is set, so a collector exists before any
        // sign-in can be requested.
        observeEvents()

        // Set click listeners for text descriptions

        val spannableDescriptionString = SpannableString(getString(Strings.activity_welcome_signin_text))

        spannableDescriptionString.setSpan("Rewards4RugbyLeague Member Account Agreement") {
            getAboutNavigator()?.openUrl(
                getString(Strings.activity_welcome_terms_link)
            )
        }

        spannableDescriptionString.setSpan("Privacy Policy") {
            getAboutNavigator()?.openUrl(
                getString(Strings.activity_welcome_privacy_link)
            )
        }

        with(binding.titleText) {
            // LinkMovementMethod lets the clickable spans respond to taps, and the text must be
            // the spannable built above for the spans to exist.
            movementMethod = LinkMovementMethod.getInstance()
            text = spannableDescriptionString
        }
        // descriptionText works as the cancel control, and button opens the confirmation dialog.
        binding.descriptionText.setOnClickListener { onCancelClicked(it) }
        binding.button.setOnClickListener { onSignInClicked(it) }
    }
}
