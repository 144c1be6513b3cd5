/*
 * Shows a user profile in a form and lets the user edit it, with EditProfileViewModel doing the
 * loading, validation and saving. The fragment creates its view model in onCreate and inflates the
 * binding in onCreateView. In onViewCreated it sets up input filters and listeners, then
 * subscribes to the view model's profile, error, saved and editable streams. User input reaches
 * the view model through calls such as saveProfile, validateFirstName and onGenderChanged, and
 * results come back only through those observed streams. A new avatar comes from a system content
 * picker, then a coroutine loads a thumbnail and hands its Base64 form to the view model.
 */
package app.profile

import android.Manifest
import android.app.DatePickerDialog
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.ScrollView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.auth4.AuthManager
import app.auth5.AvatarDefaults
import app.auth5.GenderStrings
import app.bridge.profile.ProfileRepositoryHolder
import app.gender.AlphanumericInputFilter
import app.gender.GenderUtils
import app.gender.showSnackbar
import app.image2.ImageModel
import app.image2.loadImage
import app.support.AppGlobals
import app.support.Navigator
import app.ui.events.UiEvent
import app.ui.events.viewBinding
import app.util2.BitmapUtils
import app.util2.decodeBitmap
import app.util2.encodeBase64
import app.util2.showToast
import com.google.android.material.snackbar.Snackbar
import com.cysanix.fs.auth.data.ElraTecAuthException
import com.cysanix.fs.auth.data.getCustomErrorMessage
import app.ui.binding.AddressCheckoutBinding as FragmentEditProfileBinding
import com.cysanix.fs.profile.domain.UserProfile
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch

/**
 * The class implements OnDateSetListener so that showDatePicker can pass the fragment itself as
 * the dialog's callback, which lands in onDateSet.
 */
internal class EditProfileFragment : Fragment(), DatePickerDialog.OnDateSetListener {

    companion object {
        private const val ARG_IS_FULL_PROFILE = "ARG_IS_FULL_PROFILE"

        /**
         * The flag is stored in the arguments Bundle rather than a field, so the system can
         * restore it when it recreates the fragment.
         */
        fun newInstance(isFullProfile: Boolean): EditProfileFragment {
            return EditProfileFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_IS_FULL_PROFILE, isFullProfile)
                }
            }
        }
    }

    private var binding: FragmentEditProfileBinding by viewBinding(FragmentEditProfileBinding::bind)

    private lateinit var viewModel: EditProfileViewModel

    /**
     * Both launchers are registered in property initializers, so registration happens while the
     * fragment is constructed. Activity result registration has to happen before the fragment
     * reaches STARTED.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onImagePermissionResult(isGranted)
        }

    private val imagePickerLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            onImageSelected(uri)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ScrollView {
        val inflated = FragmentEditProfileBinding.inflate(inflater)
        // Later code reaches the views only through this property, so it must be assigned before
        // onViewCreated runs.
        binding = inflated
        return inflated.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigning a new array replaces every filter already set on the field, including any from
        // the layout.
        binding.includedLayout.screenNameInput.filters = arrayOf(AlphanumericInputFilter())
        bindFocusListeners()
        bindClickListeners()

        // Masked placeholder field, shown in the default font
        binding.passwordInput.typeface = Typeface.DEFAULT
        binding.passwordInput.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        // The transformation masks each character, so the eight-character placeholder set in
        // onProfileLoaded shows as eight dots. Tapping the field opens password editing instead of
        // accepting typing.
        binding.passwordInput.transformationMethod = PasswordTransformationMethod()

        // Every observer uses viewLifecycleOwner, so updates stop when the view is destroyed and
        // never reach a stale binding.
        observeProfile()
        observeNetworkError()
        observeFirstNameError()
        observeEmailError()
        observeSaveEvent()
        observeProgressVisibility()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is created here, before onViewCreated, so the lateinit field is set by
        // the time the observers and listeners use it.
        initViewModel()
    }

    /**
     * The month argument is zero-based here; formatDate takes 1 to 12.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // For example, the picker reports March 5 as month 2, and formatDate receives 3.
        binding.dobInput.setText(viewModel.formatDate(year, month + 1, dayOfMonth))
    }

    private fun bindFocusListeners() {
        binding.includedLayout.firstNameInput.setOnFocusChangeListener { view: View, hasFocus: Boolean ->
            onFirstNameFocusChange(
                view,
                hasFocus
            )
        }
        binding.includedLayout.lastNameInput.setOnFocusChangeListener { view: View, hasFocus: Boolean ->
            onLastNameFocusChange(
                view,
                hasFocus
            )
        }
    }

    private fun bindClickListeners() {
        binding.includedLayout.avatarFrame.setOnClickListener { onAvatarClick(it) }
        binding.logoutButton.setOnClickListener { onResetClick(it) }
        binding.saveButton.setOnClickListener { onSaveClick(it) }
        binding.emailInput.setOnClickListener { onSecondaryClick(it) }
        binding.passwordInput.setOnClickListener { onActionClick(it) }
        binding.dobInput.setOnClickListener { onDobClick(it) }
        binding.genderInput.setOnClickListener { onGenderClick(it) }
    }

    private fun onFirstNameFocusChange(view: View, hasFocus: Boolean) {
        // Validation runs only when the field loses focus. The result comes back through
        // firstNameError, not as a return value.
        if (!hasFocus) {
            viewModel.validateFirstName(binding.includedLayout.firstNameInput.text.toString())
        }
    }

    private fun onLastNameFocusChange(view: View, hasFocus: Boolean) {
        // The result of this check arrives through the lastNameError stream, which
        // observeEmailError watches.
        if (!hasFocus) {
            viewModel.validateLastName(binding.includedLayout.lastNameInput.text.toString())
        }
    }

    private fun onAvatarClick(view: View) {
        val permission = Manifest.permission.READ_EXTERNAL_STORAGE
        // If access is already granted, or the system picker needs no storage access, the system
        // prompt is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(view.context, permission) == PackageManager.PERMISSION_GRANTED
        ) {
            launchImagePicker()
        } else {
            permissionLauncher.launch(permission)
        }
    }

    private fun onResetClick(view: View) {
        viewModel.logout()
    }

    private fun onSaveClick(view: View) {
        // When a country is required and the address form returns null or empty, a toast is shown
        // and nothing is sent to the view model. The toast is skipped if the fragment has no
        // context.
        if (AuthManager.instance.isCountryRequired()) {
            val country = binding.addressForm.getCountry()
            if (country.isNullOrEmpty()) {
                context?.let {
                    it.showToast(getString(GenderStrings.addressRequired))
                }
                return
            }
        }
        // Values are read straight from the form at the time of the click. The country value is
        // passed as line3.
        viewModel.saveProfile(
            screenName = binding.includedLayout.screenNameInput.text.toString(),
            firstName = binding.includedLayout.firstNameInput.text.toString(),
            lastName = binding.includedLayout.lastNameInput.text.toString(),
            dob = binding.dobInput.text.toString(),
            line1 = binding.addressForm.getLine1(),
            line2 = binding.addressForm.getLine2(),
            town = binding.addressForm.getTown(),
            county = binding.addressForm.getCounty(),
            postcode = binding.addressForm.getPostcode(),
            line3 = binding.addressForm.getCountry()
        )
    }

    private fun onSecondaryClick(view: View) {
        viewModel.navigateToEditEmail()
    }

    private fun onActionClick(view: View) {
        viewModel.navigateToEditPassword()
    }

    private fun onDobClick(view: View) {
        showDatePicker()
    }

    private fun onGenderClick(view: View) {
        val context = requireContext()
        // The current gender code from the view model is passed in with the dialog. The callback
        // stores the chosen code in the view model and shows its displayName, which setText
        // resolves as a string resource.
        GenderUtils.showGenderDialog(
            context,
            viewModel.getGender()
        ) { code ->
            viewModel.onGenderChanged(code.genderCode)
            binding.genderInput.setText(code.displayName)
        }
    }

    private fun initViewModel() {
        val authRepository = AuthManager.instance.authRepository
        val profileRepository = ProfileRepositoryHolder.profileRepository
        val ioScheduler = Schedulers.io()
        val mainScheduler = AndroidSchedulers.mainThread()
        val navigator: Navigator = AppGlobals.navigator
        // If there are no arguments, the flag falls back to false.
        val isFullProfile = arguments?.getBoolean(ARG_IS_FULL_PROFILE) ?: false
        // The provider is scoped to this fragment, so the factory runs only when no instance
        // exists yet. A recreated fragment gets the existing view model, and isFullProfile keeps
        // the value from first creation.
        viewModel = ViewModelProvider(
            this, EditProfileViewModelFactory(
                authRepository, profileRepository,
                ioScheduler, mainScheduler, navigator, isFullProfile
            )
        ).get(EditProfileViewModel::class.java)
    }

    private fun observeProfile() {
        viewModel.profile.observe(viewLifecycleOwner) { event ->
            onProfileLoaded(event)
        }
    }

    private fun onProfileLoaded(event: UiEvent<UserProfile>) {
        // Fields are filled only when contentIfNotHandled yields a profile. If it yields null, the
        // form is left as it is.
        event.contentIfNotHandled?.let { profile ->
            loadAvatar(profile.profilePictureUrl)
            binding.includedLayout.screenNameInput.setText(profile.screenName)
            binding.includedLayout.firstNameInput.setText(profile.firstName)
            binding.includedLayout.lastNameInput.setText(profile.lastName)
            binding.emailInput.setText(profile.email)
            // Fixed placeholder, the real password is never shown
            binding.passwordInput.setText("12345678")
            // The view model gets both the stored pattern and the display pattern, so the field
            // shows the date as day, full month name and year.
            binding.dobInput.setText(
                viewModel.reformatDate(
                    profile.dob,
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd MMMM yyyy"
                )
            )
            // If the stored gender code has no match, the gender field keeps whatever text it
            // already had.
            GenderUtils.findByCode(profile.gender)?.let { binding.genderInput.setText(getString(it.displayName)) }
            binding.addressForm.fillAddress(
                profile.address1, profile.address2, profile.town, profile.region,
                profile.postcode, profile.country
            )
        }
    }

    private fun observeNetworkError() {
        viewModel.networkError.observe(viewLifecycleOwner) { event ->
            onNetworkErrorChanged(event)
        }
    }

    private fun onNetworkErrorChanged(event: UiEvent<Throwable>) {
        event.contentIfNotHandled?.let { throwable ->
            showError(throwable)
        }
    }

    private fun observeFirstNameError() {
        viewModel.firstNameError.observe(viewLifecycleOwner) { error ->
            showFirstNameError(error)
        }
    }

    private fun showFirstNameError(show: Boolean?) {
        // Both false and null clear the error on the layout.
        binding.includedLayout.firstNameLayout.error = if (show == true) getString(GenderStrings.firstNameError) else null
    }

    private fun observeEmailError() {
        viewModel.lastNameError.observe(viewLifecycleOwner) { error ->
            showEmailError(error)
        }
    }

    private fun showEmailError(show: Boolean?) {
        // This shows or clears the error on the last-name layout.
        binding.includedLayout.lastNameLayout.error = if (show == true) getString(GenderStrings.lastNameError) else null
    }

    private fun observeSaveEvent() {
        viewModel.saved.observe(viewLifecycleOwner) { event ->
            onSaveEvent(event)
        }
    }

    private fun onSaveEvent(event: UiEvent<Unit>) {
        event.contentIfNotHandled?.let {
            // The snackbar is skipped if the view is already gone.
            view?.let { view ->
                Snackbar.make(view, GenderStrings.saveSuccess, Snackbar.LENGTH_LONG).showSnackbar()
            }
        }
    }

    private fun observeProgressVisibility() {
        viewModel.editable.observe(viewLifecycleOwner) { editable ->
            setProgressVisible(editable)
        }
    }

    private fun setProgressVisible(visible: Boolean?) {
        // The editable stream controls whether the address form is shown: true shows it, and false
        // or null removes it from the layout.
        binding.addressForm.visibility = if (visible == true) View.VISIBLE else View.GONE
    }

    private fun showError(throwable: Throwable) {
        val resText: String = when (throwable) {
            is ElraTecAuthException -> {
                // An ElraTecAuthException uses the resource id from getCustomErrorMessage when
                // there is one, and otherwise its own errorMessage. Any other throwable gets the
                // generic error string.
                val id = throwable.getCustomErrorMessage()
                if (id != null) {
                    getString(id) ?: throwable.errorMessage
                } else {
                    throwable.errorMessage
                }
            }
            else -> {
                getString(GenderStrings.errorGeneric)
            }
        }
        view?.let { view ->
            Snackbar.make(view, resText, Snackbar.LENGTH_LONG).showSnackbar()
        }
    }

    private fun loadAvatar(url: String?) {
        binding.includedLayout.avatarShape.loadImage(url, ImageModel.ImagePlaceholder.Resource(AvatarDefaults.placeholder))
    }

    private fun launchImagePicker() {
        imagePickerLauncher.launch("image/*")
    }

    private fun onImagePermissionResult(isGranted: Boolean) {
        // If permission is denied, nothing happens and the user sees no message.
        if (isGranted) launchImagePicker()
    }

    private fun onImageSelected(uri: Uri?) {
        // GetContent delivers a null Uri when the user backs out of the picker.
        uri ?: return

        lifecycleScope.launch {
            // Only loadThumbnail and requireContext run inside runCatching. The onSuccess block
            // runs after it, so an exception there is not routed to onFailure.
            runCatching { BitmapUtils.loadThumbnail(requireContext(), uri) }
                .onSuccess { thumbnail ->
                    applyAvatarBitmap(thumbnail.decodeBitmap())
                    // After the avatar view shows the decoded bitmap, the Base64 text of the same
                    // thumbnail is passed to setMiddleName.
                    viewModel.setMiddleName(thumbnail.encodeBase64())
                }
                .onFailure { showSuccessMessage() }
        }
    }

    private fun applyAvatarBitmap(bitmap: Bitmap?) {
        binding.includedLayout.avatarShape.setImageBitmap(bitmap)
    }

    private fun showSuccessMessage() {
        view?.let {
            Snackbar.make(it, GenderStrings.errorToast, Snackbar.LENGTH_SHORT).show()
        }
    }

    private fun showDatePicker() {
        // If the view model has no dateOfBirth value yet, no dialog is shown.
        viewModel.dateOfBirth.value?.let { dob ->
            // DatePickerDialog months are zero-based
            val d = DatePickerDialog(
                requireContext(), this,
                dob.year, dob.monthValue - 1, dob.dayOfMonth
            )
            // Capping the picker at the current time stops the user from choosing a date in the
            // future.
            d.datePicker.maxDate = System.currentTimeMillis()
            d.show()
        }
    }
}
