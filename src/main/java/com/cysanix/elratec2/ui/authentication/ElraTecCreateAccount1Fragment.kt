/*
 * Collects an email and password for a new account, checks them as the user types, and passes them
 * to ElraTecCreateAccount1ViewModel when Next is pressed. The view model's three LiveData signals
 * decide the outcome. Success moves to the next screen. An existing account shows a snackbar that
 * offers sign-in with the typed email carried over. Any other failure shows a generic error
 * snackbar. All navigation goes through the host activity and happens only when that host is an
 * ElraTecCreateAccountActivity.
 */
package com.cysanix.elratec2.ui.authentication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import app.ui.events.viewBinding
import com.google.android.material.snackbar.Snackbar
import com.cysanix.elratec2.ElraTec
import com.cysanix.elratec2.R
import com.cysanix.elratec2.databinding.FragmentElratecCreateAnAccount1Binding
import com.cysanix.elratec2.error
import com.cysanix.elratec2.ui.common.ValidationHelper
import com.cysanix.elratec2.ui.main.ElraTecChildFragment
import com.cysanix.elratec2.ui.main.ElraTecCreateAccountActivity
import java.util.Locale
import java.util.regex.Pattern
import javax.inject.Inject

class ElraTecCreateAccount1Fragment : ElraTecChildFragment() {
    private var binding by viewBinding(FragmentElratecCreateAnAccount1Binding::bind)

    private lateinit var viewModel: ElraTecCreateAccount1ViewModel

    @Inject
    lateinit var viewModelFactory: ElraTecCreateAccount1ViewModelFactory

    /**
     * Inflates and stores the binding here, so every later callback works on these same views.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): LinearLayout {
        binding = FragmentElratecCreateAnAccount1Binding.inflate(inflater)
        return binding.root
    }

    private fun showAccountAlreadyExistsError() {
        view?.let { view ->
            val snackbar = Snackbar.make(view,
                R.string.elratec_register_account_exists,
                Snackbar.LENGTH_LONG)

            // Copies the typed email into the sign-in prefill before navigating, so sign-in opens
            // with it filled in. Both calls do nothing unless the host is
            // ElraTecCreateAccountActivity.
            snackbar.setAction(R.string.elratec_register_account_exists_button) {
                (activity as? ElraTecCreateAccountActivity)
                    ?.prePopulateLoginEmail = binding.elratecCreateAnAccountEmail.getText()
                (activity as? ElraTecCreateAccountActivity)
                    ?.navigateTo(ElraTecCreateAccountActivity.SCREEN_SIGN_IN)
            }

            snackbar.error()
        }
    }

    private fun showGenericNetworkError() {
        view?.let { view ->
            val snackbar = Snackbar.make(view,
                    R.string.elratec_register_error,
                    Snackbar.LENGTH_LONG)

            snackbar.error()
        }
    }

    /**
     * Uses the non-short-circuiting and, so the password field is still checked, and can show its
     * error, when the email fails. Next is enabled and restyled to match the result. Typing passes
     * showError=false, so errors appear only when Next is pressed.
     */
    private fun validate(showError: Boolean = true): Boolean {
        var allValid = binding.elratecCreateAnAccountEmail.validate(showError)
        allValid = allValid and binding.elratecCreateAnAccountPassword.validate(showError)

        binding.elratecCreateAnAccountNext.isEnabled = allValid
        if (allValid) {
            binding.elratecCreateAnAccountNext.setBackgroundResource(
                    R.drawable.elratec_button_background)
        } else {
            binding.elratecCreateAnAccountNext.setBackgroundResource(
                    R.drawable.elratec_button_background_disabled)
        }

        return allValid
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the ViewModelProvider call, because viewModelFactory is a
        // lateinit property filled by this call.
        ElraTec.elraTecComponent.inject(this)

        viewModel = ViewModelProvider(this, viewModelFactory).get(ElraTecCreateAccount1ViewModel::class.java)
        // Observers are tied to the fragment, not its view lifecycle. Navigation runs only when
        // hosted by ElraTecCreateAccountActivity.
        viewModel.registerAccountComplete.observe(this) {
            (activity as? ElraTecCreateAccountActivity)?.nextFragment()
        }
        viewModel.accountAlreadyExists.observe(this) {
            showAccountAlreadyExistsError()
        }
        viewModel.registerAccountError.observe(this) {
            showGenericNetworkError()
        }
    }

    /**
     * Runs on every resume, including returning from the terms link or another screen, so both
     * fields start empty each time.
     */
    override fun onResume() {
        super.onResume()
        // Clear the input fields
        binding.elratecCreateAnAccountEmail.setText("")
        binding.elratecCreateAnAccountPassword.setText("")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Show the alternative navigation to other flows only if the config is set
        binding.elratecAlreadyHaveAccount.visibility =
                if (resources.getBoolean(R.bool.elratec_show_create_sign_in_flow_links)) {
            // The listener is attached only in the visible branch. The value of the if expression
            // becomes the view's visibility.
            binding.elratecAlreadyHaveAccount.setOnClickListener {
                (activity as? ElraTecCreateAccountActivity)?.navigateTo(ElraTecCreateAccountActivity.SCREEN_SIGN_IN)
            }
            View.VISIBLE
        } else {
            View.GONE
        }

        // The email is lowercased with the default locale before it is matched against
        // ValidationHelper.EMAIL_REGEX.
        binding.elratecCreateAnAccountEmail.validationFunction = {
            it.isNotEmpty() && Pattern.matches(ValidationHelper.EMAIL_REGEX, it.lowercase(Locale.getDefault()))
        }
        // Passwords need at least eight characters. For example, a seven-character entry fails and
        // keeps Next disabled.
        binding.elratecCreateAnAccountPassword.validationFunction = {
            it.isNotEmpty() && it.length >= 8
        }

        // Each keystroke revalidates silently, so the Next button state follows the input without
        // showing errors mid-entry.
        binding.elratecCreateAnAccountPassword.onTextChange = {
            validate(showError = false)
        }
        binding.elratecCreateAnAccountEmail.onTextChange = {
            validate(showError = false)
        }
        binding.elratecCreateAnAccountNext.setOnClickListener {
            // validate() with errors shown marks any invalid field. The request is sent only when
            // both fields pass.
            if (validate()) {
                viewModel.onCreateAccountClicked(
                        binding.elratecCreateAnAccountEmail.getText(),
                        binding.elratecCreateAnAccountPassword.getText())
            }
        }

        binding.elratecCreateAnAccountTerms.setOnClickListener {
            // The terms address comes from string resources, and the view model opens it through
            // its Navigator.
            val termsUrl = getString(R.string.elratec_create_an_account_terms_url)
            viewModel.navigateToTerms(termsUrl)
        }
    }
}
