/*
 * Screen for changing the account password. Two masked fields feed an EditPasswordViewModel, which
 * validates them and performs the update, and the fragment mirrors the view model's LiveData into
 * the form. onCreate builds the view model, onCreateView inflates the binding, and onViewCreated
 * attaches observers and then input listeners, while onStart and onStop bracket screen tracking.
 * Each keystroke re-checks both fields to enable submit, and losing focus flags a single field. A
 * click sends both values to the view model; its success event leaves the screen and its error
 * event shows a snackbar.
 */
package editpassword

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import app.analytics.ScreenViewTracker
import app.auth4.AuthManager
import app.auth5.AuthColors
import app.auth5.GenderStrings
import app.gender.showSnackbar
import app.ui.events.viewBinding
import com.google.android.material.snackbar.Snackbar
import app.ui.binding.LoginFormBinding as FragmentEditPasswordBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class EditPasswordFragment : Fragment() {
    /**
     * Set in onCreateView and read by the input listeners and most of the observers below.
     */
    private var binding by viewBinding(FragmentEditPasswordBinding::bind)

    /**
     * Assigned in onCreate; because it is lateinit, reading it before then throws.
     */
    private lateinit var viewModel: EditPasswordViewModel

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): ConstraintLayout {
        val inflatedBinding = FragmentEditPasswordBinding.inflate(inflater)
        binding = inflatedBinding
        return inflatedBinding.root
    }

    private fun initViewModel() {
        val authRepository = AuthManager.authRepository
        val ioScheduler = Schedulers.io()
        val uiScheduler = AndroidSchedulers.mainThread()
        val tracker = ScreenViewTracker()
        val viewModelFactory = EditPasswordViewModelFactory(authRepository, ioScheduler, uiScheduler, tracker)

        // The view model is scoped to this fragment, so the same instance survives configuration
        // changes. The factory is only asked to build one when none exists yet.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(EditPasswordViewModel::class.java)
    }

    private fun observeSubmitEnabled() {
        // Comparing with true treats a null value as disabled. Until validateForm posts a first
        // value, this observer does not run and the button keeps the state from its layout.
        viewModel.submitEnabled.observe(viewLifecycleOwner, { isEnabled ->
            if (isEnabled == true) {
                binding.loginButton.isEnabled = true
                binding.loginButton.setBackgroundColor(
                        ContextCompat.getColor(requireContext(), AuthColors.enabledButton)
                )
            } else {
                binding.loginButton.isEnabled = false
                binding.loginButton.setBackgroundColor(
                        ContextCompat.getColor(requireContext(), AuthColors.disabledButton)
                )
            }
        })
    }

    private fun observeConfirmPasswordError() {
        // emailLayout shows the error for the value in emailInput, which validateConfirmPassword
        // checks when that field loses focus.
        viewModel.confirmPasswordError.observe(viewLifecycleOwner, { hasError ->
            if (hasError == true) {
                binding.emailLayout.error = getString(GenderStrings.invalidPasswordError)
            } else {
                binding.emailLayout.error = null
            }
        })
    }

    private fun observeNewPasswordError() {
        // passwordLayout shows the error for passwordInput: it is set when validateNewPassword
        // reports an invalid value and cleared when the value passes.
        viewModel.newPasswordError.observe(viewLifecycleOwner, { hasError ->
            if (hasError == true) {
                binding.passwordLayout.error = getString(GenderStrings.invalidPasswordError)
            } else {
                binding.passwordLayout.error = null
            }
        })
    }

    private fun observeError() {
        viewModel.errorEvent.observe(viewLifecycleOwner, {
            // A snackbar needs a view to attach to, so nothing is shown if the fragment's view is
            // already gone.
            view?.let {
                val snack = Snackbar.make(it, GenderStrings.genericError, Snackbar.LENGTH_LONG)
                snack.showSnackbar()
            }
        })
    }

    private fun observeSuccess() {
        viewModel.successEvent.observe(viewLifecycleOwner, {
            // Runs only after the repository update succeeds, and takes the user back to the
            // previous screen.
            requireActivity().onBackPressed()
        })
    }

    private fun setupSubmitClick() {
        binding.loginButton.setOnClickListener {
            // passwordInput goes in as the old password and emailInput as the new one, in
            // changePassword's parameter order.
            viewModel.changePassword(
                    binding.passwordInput.text.toString(),
                    binding.emailInput.text.toString()
            )
        }
    }

    private fun setupFocusListeners() {
        // Validation runs only when the field loses focus, so no error appears while the user is
        // still typing in it.
        binding.passwordInput.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                viewModel.validateNewPassword(binding.passwordInput.text.toString())
            }
        }

        binding.emailInput.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                viewModel.validateConfirmPassword(binding.emailInput.text.toString())
            }
        }
    }

    private fun addTextWatchers() {
        // A change in either field re-checks both values, so the enabled state of submit follows
        // the current pair.
        binding.passwordInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.validateForm(
                        binding.passwordInput.text.toString(),
                        binding.emailInput.text.toString()
                )
            }
        })

        binding.emailInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.validateForm(
                        binding.passwordInput.text.toString(),
                        binding.emailInput.text.toString()
                )
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
    }

    override fun onStart() {
        super.onStart()
        // Paired with endTracking in onStop, so tracking covers each period in which the screen is
        // started.
        viewModel.trackScreen()
    }

    override fun onStop() {
        super.onStop()
        viewModel.endTracking()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // The observers use viewLifecycleOwner, which exists only once the view has been created,
        // so they are attached here.
        observeNewPasswordError()
        observeConfirmPasswordError()
        observeSubmitEnabled()
        observeError()
        observeSuccess()

        // Both fields get the same setup: the default typeface and a password transformation that
        // masks the typed characters.
        binding.apply {
            passwordInput.typeface = Typeface.DEFAULT
            passwordInput.inputType =
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_TEXT_VARIATION_PASSWORD
            passwordInput.transformationMethod = PasswordTransformationMethod()

            emailInput.apply {
                typeface = Typeface.DEFAULT
                inputType =
                        InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_TEXT_VARIATION_PASSWORD
                transformationMethod = PasswordTransformationMethod()
            }
        }

        setupFocusListeners()
        addTextWatchers()
        setupSubmitClick()
    }

    companion object {
        fun newInstance(): EditPasswordFragment {
            val fragment = EditPasswordFragment()
            return fragment
        }
    }
}
