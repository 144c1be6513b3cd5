/*
 * Runs a screen where the user types an email address twice and asks for a password reset, while
 * the view model holds validation and the network call. Each text change in either field feeds
 * updateFormValid, which enables or disables the submit button through formValid. When a field
 * loses focus, a per-field check runs and sets or clears an error on a field layout. The view
 * model is built in onCreate, while observers and listeners are attached in onViewCreated against
 * viewLifecycleOwner. A successful reset goes either to an AuthNavigation parent or to the
 * callback given to newInstance.
 */
package forgotpassword

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import app.analytics.ScreenViewTracker
import app.auth4.AuthManager
import app.gender.hideKeyboard
import app.gender.styleSnackbar
import app.ui.events.viewBinding
import com.google.android.material.snackbar.Snackbar
import com.cysanix.fs.auth.data.ElraTecAuthException
import com.cysanix.fs.auth.data.getCustomErrorMessage
import app.auth5.AuthNavigation
import com.cysanix.fs.auth.ui.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.ui.binding.PasswordFormBinding as FragmentElratecForgotPasswordBinding

class ForgotPasswordFragment : Fragment() {

    /**
     * Used after a successful reset only when the parent fragment is not an AuthNavigation. It
     * lives in this field and not in arguments, so an instance recreated by the system starts with
     * it null, and navigation outside the auth flow then does nothing.
     */
    private var onBackAction: (() -> Unit)? = null

    private var binding by viewBinding(FragmentElratecForgotPasswordBinding::bind)
    private lateinit var viewModel: ForgotPasswordViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        val inflatedBinding = FragmentElratecForgotPasswordBinding.inflate(inflater)
        binding = inflatedBinding

        return inflatedBinding.root
    }

    private fun setSubmitDisabled() {
        binding.confirmButton.isEnabled = false
        binding.confirmButton.setBackgroundResource(R.drawable.button_background_disabled)
        binding.confirmButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.button_text_disabled))
    }

    private fun setSubmitEnabled() {
        binding.confirmButton.isEnabled = true
        binding.confirmButton.setBackgroundResource(R.drawable.button_background_enabled)
        binding.confirmButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.button_text_enabled))
    }

    private fun initViewModel() {
        val authRepository = AuthManager.instance.authRepository

        // Scoped to this fragment, so the same view model outlives configuration changes; the
        // factory is used only when no instance exists yet.
        viewModel = ViewModelProviders.of(
            this, ForgotPasswordViewModelFactory(
                authRepository,
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                ScreenViewTracker()
            )
        )[ForgotPasswordViewModel::class.java]
    }

    private fun observeFormValid() {
        viewModel.formValid.observe(viewLifecycleOwner) { onFormValidChanged(it) }
    }

    private fun onFormValidChanged(formValid: Boolean?) {
        if (formValid == true) {
            setSubmitEnabled()
            // A valid form clears the messages left by the focus-loss checks on both layouts.
            binding.confirmLayout.error = null
            binding.newPasswordLayout.error = null
        } else {
            setSubmitDisabled()
        }
    }

    private fun observeErrors() {
        viewModel.errors.observe(viewLifecycleOwner) { showError(it) }
    }

    private fun showError(throwable: Throwable) {
        val errorMessage = when (throwable) {
            is ElraTecAuthException -> {
                // A mapped string resource wins; otherwise the exception's own errorMessage is
                // shown.
                throwable.getCustomErrorMessage()?.let {
                    getString(it)
                } ?: throwable.errorMessage
            }

            else -> getString(R.string.error_generic)
        }

        // No snackbar is shown while the fragment has no view.
        view?.let { styleSnackbar(Snackbar.make(it, errorMessage, Snackbar.LENGTH_LONG)) }
    }

    private fun observeNavigation() {
        viewModel.navigationEvent.observe(viewLifecycleOwner) { handleNavigation() }
    }

    // Inside the auth flow the parent shows the success screen, otherwise the caller's callback runs
    private fun handleNavigation() {
       // The confirmInput text is the address handed on to the success screen.
       if (parentFragment is AuthNavigation) (parentFragment as? AuthNavigation)?.showResetSuccess(binding.confirmInput.text.toString())
       else onBackAction?.invoke()
    }

    private fun observeConfirmEmailError() {
        viewModel.confirmEmailError.observe(viewLifecycleOwner) { showConfirmEmailError(it) }
    }

    private fun showConfirmEmailError(isError: Boolean?) {
        if (isError == true) {
            // The check on newPasswordInput reports on newPasswordLayout, and the check on
            // confirmInput below reports on confirmLayout.
            binding.newPasswordLayout.error = getString(R.string.error_invalid_email)
        } else {
            binding.newPasswordLayout.error = null
        }
    }

    private fun observeEmailError() {
        viewModel.emailError.observe(viewLifecycleOwner) { showEmailError(it) }
    }

    private fun showEmailError(isError: Boolean?) {
        if (isError == true) {
            binding.confirmLayout.error = getString(R.string.error_invalid_email)
        } else {
            binding.confirmLayout.error = null
        }
    }

    private fun onSubmitClicked(view: View) {
        view.hideKeyboard()
        // Only the confirmInput text is sent; the second field takes part only through the
        // formValid check that enables this button.
        viewModel.sendResetPassword(binding.confirmInput.text.toString())
    }

    private fun setupFocusListeners() {
        binding.confirmInput.setOnFocusChangeListener { view, hasFocus ->
            onEmailFocusChanged(view, hasFocus)
        }
        binding.newPasswordInput.setOnFocusChangeListener { view, hasFocus ->
            onConfirmFocusChanged(
                view,
                hasFocus
            )
        }
    }

    private fun onConfirmFocusChanged(view: View, hasFocus: Boolean) {
        // Validation runs only when the field loses focus, so no error appears while the user is
        // still typing.
        if (!hasFocus) viewModel.validateConfirmEmail(binding.newPasswordInput.text.toString())
    }

    private fun onEmailFocusChanged(view: View, hasFocus: Boolean) {
        if (!hasFocus) viewModel.validateEmail(binding.confirmInput.text.toString())
    }

    private fun addTextWatchers() {
        binding.confirmInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Both fields are read again on every change to either one, so validity always
            // reflects the current pair.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                viewModel.updateFormValid(
                    binding.confirmInput.text.toString(),
                    binding.newPasswordInput.text.toString()
                )
            }
        })

        binding.newPasswordInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                viewModel.updateFormValid(
                    binding.confirmInput.text.toString(),
                    binding.newPasswordInput.text.toString()
                )
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done before any view exists, so onViewCreated can observe the view model.
        initViewModel()
    }

    override fun onStart() {
        super.onStart()
        // Tracking starts and stops with visibility, so each onStart is paired with one onStop.
        viewModel.trackScreenView()
    }

    override fun onStop() {
        super.onStop()
        viewModel.clearTracking()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // LiveData hands its latest held value to each newly attached observer once the view is
        // started, so a recreated view gets back its error and button state.
        observeEmailError()
        observeConfirmEmailError()
        observeNavigation()
        observeErrors()
        observeFormValid()
        setupFocusListeners()
        addTextWatchers()

        binding.confirmButton.setOnClickListener { onSubmitClicked(it) }
    }

    companion object {
        /**
         * The callback is set after construction; the fragment needs no arguments of its own.
         */
        fun newInstance(onBackAction: (() -> Unit)? = null) = ForgotPasswordFragment().apply {
            this.onBackAction = onBackAction
        }
    }
}
