/*
 * Drives an account registration form: it reads email, password and country fields, opens pickers
 * for birth date, gender and country, and passes every change to a RegisterViewModel built in
 * onCreate. Text watchers, focus changes and picker callbacks each call a view model method.
 * Observers registered in onViewCreated push the results back as field errors, submit button
 * state, date and gender labels and the visibility of the extended form section. Navigation events
 * are routed to the parent fragment, which must implement AuthNavigation. The flag set by
 * newInstance chooses the three-step flow.
 */
package app.profile2

import android.app.DatePickerDialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.InputType
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import app.analytics.ScreenViewTracker
import app.auth4.AuthManager
import app.bridge.profile.ProfileRepositoryHolder
import app.gender.createSelectionDialog
import app.gender.GenderUtils
import app.gender.GenderUtils.findByCode
import app.gender.hideKeyboard
import app.gender.showSnackbar
import app.ui.events.UiEvent
import app.ui.events.viewBinding
import app.util2.setVisibilityState
import com.google.android.material.snackbar.Snackbar
import com.cysanix.fs.auth.data.ElraTecAuthException
import com.cysanix.fs.auth.data.getCustomErrorMessage
import app.auth5.AuthNavigation
import app.auth5.GenderStrings
import app.ui.binding.ProfileFormBinding as FragmentRegisterAccountBinding
import java.time.LocalDateTime
import java.util.Locale
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Acts as its own date listener, so the birth-date dialog reports back through onDateSet.
 */
class RegisterAccountFragment : Fragment(), DatePickerDialog.OnDateSetListener {
    /**
     * Assigned in onCreateView before any code in onViewCreated reads it.
     */
    private var binding by viewBinding(FragmentRegisterAccountBinding::bind)

    private lateinit var viewModel: RegisterViewModel

    /**
     * Holds the last code chosen in the country dialog and is sent with the registration request;
     * it stays null until a pick is made.
     */
    private var countryCode: String? = null

    // ISO country codes, ordered by their name in the device language
    private val countryCodes =
        Locale.getISOCountries()
            .sortedWith { code1, code2 ->
                val countryName1 = Locale(Locale.getDefault().language, code1).displayCountry
                val countryName2 = Locale(Locale.getDefault().language, code2).displayCountry
                // compareValues compares plain strings by character code, not by locale collation,
                // so a name starting with an accented capital such as Ö sorts after every name
                // starting with Z.
                compareValues(countryName1, countryName2)
            }
            .toTypedArray()

    /**
     * Built on first use, when requireContext is valid, and the same dialog is then reused for
     * every later opening.
     */
    private val countryDialog by lazy {
        requireContext().createSelectionDialog(countryCodes) {
            applyCountry(it)
        }
    }

    @Suppress("DEPRECATION")
    private fun initViewModel() {
        // The provider keeps one view model for this fragment across configuration changes, so the
        // factory arguments only take effect when it is first created. This includes
        // threeStepFlow, which is read from ARG_IS_FULL_PROFILE and is false when the argument is
        // absent.
        viewModel =
            ViewModelProviders.of(
                this,
                RegisterViewModelFactory(
                    authRepository = AuthManager.getAuthRepository(),
                    profileRepository = ProfileRepositoryHolder.getProfileRepository(),
                    ioScheduler = Schedulers.io(),
                    uiScheduler = AndroidSchedulers.mainThread(),
                    tracker = ScreenViewTracker(),
                    threeStepFlow = arguments?.getBoolean("ARG_IS_FULL_PROFILE") ?: false
                ),
            ).get(RegisterViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate so the view model exists before onViewCreated registers observers and
        // before onStart logs.
        initViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ScrollView {
        val binding = FragmentRegisterAccountBinding.inflate(inflater)
        // Stored in the delegated property so that all the helper methods below reach the views
        // through it.
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupFocusListeners()
        setupInputListeners()
        setupActionButtons()
        binding.secondInput.typeface = Typeface.DEFAULT
        binding.secondInput.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        binding.secondInput.transformationMethod = PasswordTransformationMethod()

        // Without LinkMovementMethod the links in the HTML terms text would render but ignore
        // taps.
        binding.labelOneText.movementMethod = LinkMovementMethod.getInstance()
        binding.labelOneText.text =
            Html.fromHtml(getString(GenderStrings.termsText))

        // Observers are tied to viewLifecycleOwner, so they are registered here after the view
        // exists, and a recreated view subscribes again.
        observeEmailValidity()
        observePasswordValidity()
        observeFormValid()
        observeNavigation()
        observeRegisterError()
        observeProfile()
        observeGender()
        observeNameText()
        observeFormVisibility()
    }

    private fun observeFormVisibility() {
        viewModel.showsStepIndicator.observe(viewLifecycleOwner) { isFull ->
            applyFormVisibility(isFull)
        }
    }

    /**
     * Only true shows the section title, date row, secondary text and gender label; false or null
     * hides them.
     */
    private fun applyFormVisibility(isFull: Boolean?) {
        binding.sectionTitleText.visibility = if (isFull == true) View.VISIBLE else View.GONE
        binding.contentLayout.visibility = if (isFull == true) View.VISIBLE else View.GONE
        binding.secondaryText.visibility = if (isFull == true) View.VISIBLE else View.GONE
        binding.labelTwoText.visibility = if (isFull == true) View.VISIBLE else View.GONE
        binding.thirdInputLayout.setVisibilityState(isFull!!)
    }

    private fun observeNameText() {
        viewModel.stepLabel.observe(viewLifecycleOwner) { step ->
            setNameText(step)
        }
    }

    private fun setNameText(text: String) {
        binding.subtitleText.text = text
    }

    private fun observeRegisterError() {
        viewModel.registerAccountError.observe(viewLifecycleOwner) { error ->
            onRegisterError(error)
        }
    }

    private fun onRegisterError(error: Throwable?) {
        showError(error!!)
    }

    private fun observeProfile() {
        viewModel.date.observe(viewLifecycleOwner) { dateString ->
            applyProfileData(dateString)
        }
    }

    /**
     * Writes year, month and day to three text views; null leaves the previous text in place.
     */
    private fun applyProfileData(date: DateParts?) {
        date?.run {
            binding.sectionSubtitleText.text = year
            binding.subheaderText.text = month
            binding.headerText.text = day
        }
    }

    private fun observeGender() {
        viewModel.gender.observe(viewLifecycleOwner) { gender ->
            updateGenderText(gender)
        }
    }

    /**
     * Null input, or a code for which findByCode returns null, leaves the label unchanged.
     */
    private fun updateGenderText(gender: String?) {
        gender?.let { input ->
            findByCode(input)?.let { match ->
                binding.labelTwoText.setText(
                    match.displayName,
                )
            }
        }
    }

    private fun observeEmailValidity() {
        viewModel.emailError.observe(viewLifecycleOwner) { isValid ->
            applyEmailValidity(isValid)
        }
    }

    /**
     * A true value from emailError means the address failed the check, so true shows the error
     * text and false or null clears it.
     */
    private fun applyEmailValidity(isValid: Boolean?) {
        if (isValid == true) {
            binding.firstInputLayout.error = getString(GenderStrings.invalidEmail)
        } else {
            binding.firstInputLayout.error = null
        }
    }

    private fun observePasswordValidity() {
        viewModel.passwordError.observe(viewLifecycleOwner) { isValid ->
            applyPasswordValidity(isValid)
        }
    }

    /**
     * Same rule as for email: true from passwordError shows the message, and any other value
     * clears it.
     */
    private fun applyPasswordValidity(isValid: Boolean?) {
        if (isValid == true) {
            binding.secondInputLayout.error = getString(GenderStrings.invalidPassword)
        } else {
            binding.secondInputLayout.error = null
        }
    }

    private fun observeFormValid() {
        viewModel.formValid.observe(viewLifecycleOwner) { isValid ->
            onFormValidChanged(isValid)
        }
    }

    /**
     * A valid form also clears both field errors left by earlier focus-loss checks; an invalid
     * form only disables the button and keeps any errors shown.
     */
    private fun onFormValidChanged(isValid: Boolean?) {
        if (isValid == true) {
            enableSubmitButton()
            binding.secondInputLayout.error = null
            binding.firstInputLayout.error = null
        } else {
            disableSubmitButton()
        }
    }

    private fun observeNavigation() {
        viewModel.navigationEvent.observe(viewLifecycleOwner) { navigationEvent ->
            handleNavigation(navigationEvent)
        }
    }

    /**
     * The step is read through getContentIfNotHandled; null and steps other than the two profile
     * steps do nothing. The cast requires the parent fragment to implement AuthNavigation.
     */
    private fun handleNavigation(navigationEvent: UiEvent<ProfileStep>?) {
        when (navigationEvent?.getContentIfNotHandled()) {
            ProfileStep.CREATE_PROFILE_ADDRESS -> (parentFragment as AuthNavigation).showCompleteProfile()
            ProfileStep.CREATE_PROFILE -> (parentFragment as AuthNavigation).showIncompleteProfile()
            else -> {}
        }
    }

    private fun enableSubmitButton() {
        binding.submitButton.isEnabled = true
    }

    private fun disableSubmitButton() {
        binding.submitButton.isEnabled = false
    }

    private fun setupFocusListeners() {
        binding.firstInput.onFocusChangeListener =
            OnFocusChangeListener { v, hasFocus -> onEmailFocusChanged(v, hasFocus) }
        binding.secondInput.onFocusChangeListener =
            OnFocusChangeListener { v, hasFocus -> onPasswordFocusChanged(v, hasFocus) }
    }

    /**
     * Both text fields revalidate the whole form on each text change, using all three current
     * values, so the submit button follows every edit.
     */
    private fun setupInputListeners() {
        binding.firstInput.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    viewModel.validateRegistrationInput(
                        binding.firstInput.text.toString(),
                        binding.secondInput.text.toString(),
                        binding.thirdInput.text.toString(),
                    )
                }

                override fun afterTextChanged(s: Editable?) {
                }
            },
        )

        binding.secondInput.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    viewModel.validateRegistrationInput(
                        binding.firstInput.text.toString(),
                        binding.secondInput.text.toString(),
                        binding.thirdInput.text.toString(),
                    )
                }

                override fun afterTextChanged(s: Editable?) {
                }
            },
        )

        // Tapping contentLayout opens the birth-date picker, and tapping labelTwoText opens the
        // gender dialog.
        binding.contentLayout.setOnClickListener(::onPickDateClick)
        binding.labelTwoText.setOnClickListener(::onCountryClick)

        // The third field holds the country. Its visibility follows AuthManager.isTestMode(), and
        // TYPE_NULL keeps the soft keyboard away, so the field is filled only from the country
        // dialog, which opens on focus or click.
        binding.thirdInput.run {
            setVisibilityState(AuthManager.isTestMode())
            onFocusChangeListener =
                OnFocusChangeListener { v, hasFocus -> onCountryFocusChanged(v, hasFocus) }
            setOnClickListener(::onCountryFieldClick)
            inputType = InputType.TYPE_NULL
        }
    }

    /**
     * Email is checked only when the field loses focus, and the result comes back through
     * emailError.
     */
    private fun onEmailFocusChanged(
        v: View,
        hasFocus: Boolean,
    ) {
        if (!hasFocus) {
            viewModel.validateEmail(binding.firstInput.text.toString())
        }
    }

    private fun onPasswordFocusChanged(
        v: View,
        hasFocus: Boolean,
    ) {
        if (!hasFocus) {
            viewModel.validatePassword(binding.secondInput.text.toString())
        }
    }

    private fun onPickDateClick(view: View) {
        showDatePicker()
    }

    /**
     * Opens the gender dialog with the current gender preselected, stores the chosen code in the
     * view model, then revalidates with the current field texts.
     */
    private fun onCountryClick(view: View) {
        GenderUtils.showGenderDialog(
            requireContext(),
            viewModel.gender.value,
        ) { selectedGender ->
            viewModel.onGenderSelected(selectedGender.genderCode)
            viewModel.validateRegistrationInput(
                binding.firstInput.text.toString(),
                binding.secondInput.text.toString(),
                binding.thirdInput.text.toString(),
            )
        }
    }

    /**
     * Focus covers moving into the field without a tap, while the click listener covers taps when
     * the field already has focus.
     */
    private fun onCountryFocusChanged(
        view: View,
        hasFocus: Boolean,
    ) {
        if (hasFocus) {
            countryDialog.show()
        }
    }

    private fun onCountryFieldClick(view: View) {
        countryDialog.show()
    }

    private fun setupActionButtons() {
        binding.submitButton.setOnClickListener(::onSubmitClick)
        binding.primaryButton.setOnClickListener(::onSignInClick)
    }

    /**
     * Sends the countryCode chosen in the dialog, not the text shown in the third field; birth
     * date and gender are not passed here.
     */
    private fun onSubmitClick(view: View) {
        view.hideKeyboard()
        viewModel.registerAccount(
            binding.firstInput.text.toString(),
            binding.secondInput.text.toString(),
            countryCode,
        )
    }

    private fun onSignInClick(view: View) {
        showSignInScreen()
    }

    /**
     * Starts at the stored birth date or today. The month is shifted to DatePicker's zero-based
     * form, so May (5) becomes 4, and maxDate blocks future dates.
     */
    private fun showDatePicker() {
        val date = viewModel.birthDate ?: LocalDateTime.now()
        val dateDialog =
            DatePickerDialog(requireContext(), this, date.year, date.monthValue - 1, date.dayOfMonth)
        dateDialog.datePicker.maxDate = System.currentTimeMillis()
        dateDialog.show()
    }

    override fun onDateSet(
        view: DatePicker?,
        year: Int,
        month: Int,
        dayOfMonth: Int,
    ) {
        // DatePicker months are zero-based, so March arrives as 2; the view model takes 1 to 12.
        viewModel.onBirthDateSelected(year, month + 1, dayOfMonth)
        viewModel.validateRegistrationInput(
            binding.firstInput.text.toString(),
            binding.secondInput.text.toString(),
            binding.thirdInput.text.toString(),
        )
    }

    /**
     * Passes the current email text to the code-entry screen through the parent fragment, and also
     * through the activity when it implements AuthNavigation.
     */
    private fun showSignInScreen() {
        (parentFragment as AuthNavigation).showCodeEntry(
            binding.firstInput.text.toString(),
        )
        (activity as? AuthNavigation)?.showCodeEntry(binding.firstInput.text.toString())
    }

    /**
     * firstOrNull yields the value itself when it is a known ISO code and null otherwise, and null
     * clears the field. Revalidation uses the code as the third value instead of the displayed
     * country name.
     */
    private fun applyCountry(value: String) {
        countryCode = value
        val code = countryCodes.firstOrNull { it == value }
        binding.thirdInput.setText(
            code?.let { Locale(Locale.getDefault().language, it).displayCountry },
        )
        viewModel.validateRegistrationInput(
            binding.firstInput.text.toString(),
            binding.secondInput.text.toString(),
            value,
        )
    }

    /**
     * For the auth exception, a mapped string resource takes priority, then the exception's own
     * message; any other throwable shows the generic error. The snackbar is skipped when there is
     * no view.
     */
    private fun showError(throwable: Throwable) {
        val message =
            when (throwable) {
                is ElraTecAuthException ->
                    throwable.getCustomErrorMessage()?.let { getString(it) }
                        ?: throwable.errorMessage
                else -> getString(GenderStrings.genericError)
            }!!
        view?.let {
            Snackbar.make(it, message, Snackbar.LENGTH_LONG).showSnackbar()
        }
    }

    /**
     * Logs on every onStart, so returning from the background logs again; onStop ends the screen
     * tracking.
     */
    override fun onStart() {
        super.onStart()
        viewModel.logCreateAccountEvent()
    }

    override fun onStop() {
        super.onStop()
        viewModel.stopScreenTracking()
    }

    companion object {
        /**
         * Stores the flow flag under the same key that initViewModel reads.
         */
        fun newInstance(isFullProfile: Boolean) =
            RegisterAccountFragment().apply {
                arguments =
                    Bundle().apply {
                        putBoolean("ARG_IS_FULL_PROFILE", isFullProfile)
                    }
            }
    }
}
