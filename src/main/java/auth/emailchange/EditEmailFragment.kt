/*
 * Runs a form where the user enters a new email and a password and hands the pair to
 * EditEmailViewModel. The view model is built in onCreate, the binding is inflated in
 * onCreateView, and onViewCreated subscribes to the view model's LiveData before attaching
 * listeners. Every keystroke recomputes whether submit is enabled, while field errors appear only
 * when a field loses focus. Success leaves the screen through back navigation and failure shows a
 * snackbar.
 */
package auth.emailchange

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
import androidx.lifecycle.ViewModelProvider
import app.analytics.ScreenViewTracker
import app.auth4.AuthManager
import app.gender.showSnackbar
import app.ui.events.viewBinding
import com.google.android.material.snackbar.Snackbar
import app.ui.binding.CredentialsFormBinding as FragmentEditEmailBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class EditEmailFragment : Fragment() {

    private lateinit var viewModel: EditEmailViewModel
    /**
     * Filled in onCreateView; every observer and listener below reads it, so none of them may run
     * before the view exists.
     */
    private var binding by viewBinding(FragmentEditEmailBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        val inflatedBinding = FragmentEditEmailBinding.inflate(inflater)
        binding = inflatedBinding
        return inflatedBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate so the lateinit viewModel is ready before onViewCreated wires
        // observers to it.
        initViewModel()
    }

    override fun onStart() {
        super.onStart()
        viewModel.trackScreen()
    }

    override fun onStop() {
        super.onStop()
        viewModel.stopTracking()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are tied to viewLifecycleOwner, so they stop receiving values once the view is
        // destroyed.
        observePasswordError()
        observeEmailError()
        observeButtonEnabled()
        observeErrorMessage()
        observeNavigateBack()
        setupFocusListeners()
        setupTextWatchers()
        setupSubmitListener()

        // Mask the password while keeping the default typeface
        binding.passwordInput.typeface = Typeface.DEFAULT
        binding.passwordInput.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        // Assigned after inputType, because setting inputType can replace the field's
        // transformation method.
        binding.passwordInput.transformationMethod = PasswordTransformationMethod()
    }

    private fun initViewModel() {
        val authRepository = AuthManager.instance.authRepository
        val ioScheduler = Schedulers.io()
        val uiScheduler = AndroidSchedulers.mainThread()
        val tracker = ScreenViewTracker()
        val factory = EditEmailViewModelFactory(authRepository, ioScheduler, uiScheduler, tracker)
        // ViewModelProvider scoped to this fragment returns the same instance across configuration
        // changes; the factory is used only when none exists yet.
        viewModel = ViewModelProvider(this, factory)[EditEmailViewModel::class.java]
    }

    private fun observeButtonEnabled() {
        viewModel.buttonEnabled.observe(viewLifecycleOwner) {
            // The value is a nullable Boolean, so == true is used; false or null disables the
            // button and gives it the disabled colour.
            if (it == true) {
                binding.submitButton.isEnabled = true
                binding.submitButton.setBackgroundColor(
                    ContextCompat.getColor(requireContext(), app.auth5.R.color.enabledColor)
                )
            } else {
                binding.submitButton.isEnabled = false
                binding.submitButton.setBackgroundColor(
                    ContextCompat.getColor(requireContext(), app.auth5.R.color.disabledColor)
                )
            }
        }
    }

    private fun observeEmailError() {
        viewModel.emailError.observe(viewLifecycleOwner) {
            // Set only from the email field's focus listener, so the error shows or clears when
            // that field is left, not on each keystroke.
            if (it == true) {
                binding.usernameLayout.error = getString(app.auth5.R.string.invalid_email)
            } else {
                binding.usernameLayout.error = null
            }
        }
    }

    private fun observePasswordError() {
        viewModel.passwordError.observe(viewLifecycleOwner) {
            if (it == true) {
                binding.passwordLayout.error = getString(app.auth5.R.string.invalid_password)
            } else {
                binding.passwordLayout.error = null
            }
        }
    }

    private fun observeErrorMessage() {
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            // Each Unit posted to errorMessage shows one snackbar; view?.let skips it if the
            // fragment has no view at that moment.
            view?.let {
                Snackbar.make(it, app.auth5.R.string.generic_error, Snackbar.LENGTH_LONG).showSnackbar()
            }
        }
    }

    private fun observeNavigateBack() {
        viewModel.navigateBack.observe(viewLifecycleOwner) {
            // Fires when the repository call succeeds, returning through the activity's back
            // handling to the previous screen.
            requireActivity().onBackPressed()
        }
    }

    private fun setupSubmitListener() {
        binding.submitButton.setOnClickListener {
            // Reads both fields at click time, so the submitted values are whatever is typed when
            // the button is pressed.
            viewModel.updateEmail(binding.usernameInput.text.toString(), binding.passwordInput.text.toString())
        }
    }

    private fun setupFocusListeners() {
        // Validation runs only on focus loss; gaining focus leaves any shown error in place.
        binding.usernameInput.setOnFocusChangeListener { _, isFocus ->
            if (!isFocus) viewModel.checkEmail(binding.usernameInput.text.toString())
        }
        binding.passwordInput.setOnFocusChangeListener { _, isFocus ->
            if (!isFocus) viewModel.checkPassword(binding.passwordInput.text.toString())
        }
    }

    private fun setupTextWatchers() {
        binding.usernameInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = Unit

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            // Both fields are read on every change to either, so a valid email with an invalid
            // password still yields false.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.updateButtonState(binding.usernameInput.text.toString(), binding.passwordInput.text.toString())
            }
        })

        binding.passwordInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = Unit

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.updateButtonState(binding.usernameInput.text.toString(), binding.passwordInput.text.toString())
            }
        })
    }

    companion object {

        fun newInstance(): EditEmailFragment {
            return EditEmailFragment()
        }
    }
}
