/*
 * Drives a sign-in form through ItemFormBinding. Text watchers and focus listeners pass field
 * input to SignInViewModel, which publishes validity flags, a login result or an error as
 * LiveData. This fragment observes that LiveData to set field errors, enable the submit button or
 * show a snackbar. A successful login goes to an AuthViewModel scoped to the parent fragment,
 * which loads the profile. Both view models are created in onCreate, before onViewCreated observes
 * them.
 */
package signin

import android.graphics.Paint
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
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import app.analytics.ScreenViewTracker
import app.auth4.AuthManager
import app.auth5.AuthNavigation
import app.auth5.AuthViewModel
import app.auth5.GenderStrings
import app.bridge.profile.ProfileRepositoryHolder
import app.gender.hideKeyboard
import app.gender.showSnackbar
import app.ui.binding.ItemFormBinding
import app.ui.events.viewBinding
import com.google.android.material.snackbar.Snackbar
import com.cysanix.fs.auth.data.ElraTecAuthException
import com.cysanix.fs.auth.data.getCustomErrorMessage
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SignInFragment : Fragment() {

    /**
     * Assigned in onCreateView. Every handler below reads the views through it, so they must only
     * run while the view exists.
     */
    private var binding by viewBinding(ItemFormBinding::bind)
    private lateinit var viewModel: SignInViewModel
    private lateinit var authViewModel: AuthViewModel

    companion object {
        private const val EMAIL_EXTRA = "EMAIL_EXTRA"

        /**
         * The email key is written only when email is non-null, so prefillEmail can use
         * containsKey to tell whether an email was supplied. Arguments is set to a Bundle in both
         * cases.
         */
        fun newInstance(email: String?): SignInFragment {
            return SignInFragment().apply {
                arguments = Bundle().also {
                    email?.let { email ->
                        it.putString(EMAIL_EXTRA, email)
                    }
                }
            }
        }
    }

    /**
     * The factory supplies the shared auth repository, an IO scheduler for the request and the
     * main-thread scheduler for results. The provider returns the same instance across
     * configuration changes.
     */
    private fun initViewModel() {
        viewModel = ViewModelProviders.of(
            this, SignInViewModelFactory(
                authRepository = AuthManager.authRepository,
                ioScheduler = Schedulers.io(),
                uiScheduler = AndroidSchedulers.mainThread(),
                tracker = ScreenViewTracker()
            )
        ).get(SignInViewModel::class.java)
    }

    private fun initAuthViewModel() {
        // Scoped to the parent fragment, so any fragment under the same parent gets the same
        // AuthViewModel instance. Without a parent fragment the property is never assigned.
        parentFragment?.let {
            authViewModel = ViewModelProviders.of(
                it, AuthViewModel.Factory(
                    profileRepository = ProfileRepositoryHolder.getProfileRepository(),
                    ioScheduler = Schedulers.io(),
                    uiScheduler = AndroidSchedulers.mainThread()
                )
            ).get(AuthViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        val binding = ItemFormBinding.inflate(inflater)
        this.binding = binding
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
        initAuthViewModel()
    }

    override fun onStart() {
        super.onStart()
        viewModel.trackScreenView()
    }

    /**
     * Pairs with onStart. Tracking starts each time the screen becomes visible and stops when it
     * leaves, independent of the view model's own lifetime.
     */
    override fun onStop() {
        super.onStop()
        viewModel.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeEmailInvalid()
        observePasswordInvalid()
        observeLoginSuccess()
        observeErrors()
        // Observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed and are not duplicated when a new view is created.
        viewModel.formValid.observe(viewLifecycleOwner) { applyFormValid(it) }
        // Runs before addTextWatchers, so filling in the prefilled email makes no
        // updateFormValidity call. Validity is first computed on the next edit of either field.
        prefillEmail()
        setFocusListeners()
        addTextWatchers()
        setClickListeners()

        //setUp view
        binding.thirdButton.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        // Resetting the typeface keeps password text in the default font. The transformation
        // method masks the characters that this input type would otherwise show.
        binding.secondInput.typeface = Typeface.DEFAULT
        binding.secondInput.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        binding.secondInput.transformationMethod = PasswordTransformationMethod()
    }

    private fun prefillEmail() {
        arguments?.takeIf { it.containsKey(EMAIL_EXTRA) }?.apply {
            binding.firstInput.setText(getString(EMAIL_EXTRA))
        }
    }

    private fun addTextWatchers() {
        binding.firstInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Recomputes validity from both fields on every keystroke, since the submit button
            // depends on both fields being valid.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.updateFormValidity(binding.firstInput.text.toString(), binding.secondInput.text.toString())
            }
        })
        binding.secondInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.updateFormValidity(binding.firstInput.text.toString(), binding.secondInput.text.toString())
            }
        })
    }

    private fun setFocusListeners() {
        binding.firstInput.setOnFocusChangeListener { view, hasFocus ->
            onEmailFocusChanged(view, hasFocus)
        }

        binding.secondInput.setOnFocusChangeListener { view, hasFocus ->
            onPasswordFocusChanged(view, hasFocus)
        }
    }

    /**
     * Gaining focus does nothing. An error shown after an earlier blur stays until the next blur,
     * or until applyFormValid clears it.
     */
    private fun onEmailFocusChanged(view: View, hasFocus: Boolean) {
        // validate once the field loses focus
        if (!hasFocus) {
            viewModel.validateEmail(binding.firstInput.text.toString())
        }
    }

    private fun onPasswordFocusChanged(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            viewModel.validatePassword(binding.secondInput.text.toString())
        }
    }

    private fun setClickListeners() {
        binding.firstButton.setOnClickListener { onSubmitClick(it) }
        binding.thirdButton.setOnClickListener { onSignUpClick(it) }
        binding.secondButton.setOnClickListener { onForgotPasswordClick(it) }
    }

    private fun onSubmitClick(view: View) {
        view.hideKeyboard()
        viewModel.login(
            binding.firstInput.text.toString(),
            binding.secondInput.text.toString()
        )
    }

    /**
     * Calls showSignUp on whichever of the parent fragment and host activity implements
     * AuthNavigation. If both do, both are called; if neither does, the click does nothing.
     */
    private fun onSignUpClick(view: View) {
        (parentFragment as? AuthNavigation)?.showSignUp()
        (activity as? AuthNavigation)?.showSignUp()
    }

    /**
     * Calls showWelcome through the same parent-or-activity lookup as onSignUpClick.
     */
    private fun onForgotPasswordClick(view: View) {
        (parentFragment as? AuthNavigation)?.showWelcome()
        (activity as? AuthNavigation)?.showWelcome()
    }

    private fun observeLoginSuccess() {
        viewModel.loginSuccess.observe(viewLifecycleOwner) {
            onLoginSuccess(it)
        }
    }

    /**
     * The result carries no data. The profile load runs on the parent-scoped AuthViewModel, so its
     * outcome is held there rather than in this fragment.
     */
    private fun onLoginSuccess(result: Unit) {
        authViewModel.loadProfile()
    }

    private fun observeErrors() {
        viewModel.loginError.observe(viewLifecycleOwner) {
            showError(it)
        }
    }

    /**
     * For auth exceptions with a custom message, the message is converted with toInt and used as a
     * string resource id. Without one, errorMessage is shown instead. Any other throwable shows
     * the generic error string, and view?.apply skips the snackbar once the view is gone.
     */
    private fun showError(throwable: Throwable) {
        val message = when (throwable) {
            is ElraTecAuthException -> throwable.getCustomErrorMessage()?.let {
                getString(it.toInt()) ?: throwable.errorMessage
            } ?: throwable.errorMessage
            else -> getString(GenderStrings.genericError)
        }

        view?.apply {
            val snackBar = Snackbar.make(this, message, Snackbar.LENGTH_LONG)
            snackBar.showSnackbar()
        }
    }

    private fun observeEmailInvalid() {
        viewModel.emailInvalid.observe(viewLifecycleOwner) {
            showEmailError(it)
        }
    }

    /**
     * Only true sets the error. False and null both clear it, so the field shows the result of the
     * latest blur validation.
     */
    private fun showEmailError(result: Boolean?) {
        when(result) {
            true -> binding.firstLayout.error = getString(GenderStrings.emailError)
            else -> binding.firstLayout.error = null
        }
    }

    private fun observePasswordInvalid() {
        viewModel.passwordInvalid.observe(viewLifecycleOwner) {
            showPasswordError(it)
        }
    }

    private fun showPasswordError(result: Boolean?) {
        when(result) {
            true -> binding.secondLayout.error = getString(GenderStrings.passwordError)
            else -> binding.secondLayout.error = null
        }
    }

    /**
     * A valid form clears both field errors, overriding earlier blur errors. False or null only
     * disables submit and leaves any shown errors in place.
     */
    private fun applyFormValid(formValid: Boolean?) {
        when(formValid) {
            true -> {
                enableSubmitButton()
                binding.secondLayout.error = null
                binding.firstLayout.error = null
            }
            else -> disableSubmitButton()
        }
    }

    private fun enableSubmitButton() {
        binding.firstButton.isEnabled = true
    }

    private fun disableSubmitButton() {
        binding.firstButton.isEnabled = false
    }
}
