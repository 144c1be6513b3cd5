/*
 * Shows the profile form for a first name, last name, screen name and avatar, and sends it through
 * ProfileViewModel. The fragment forwards text edits, focus losses and the submit tap to the
 * ViewModel, and LiveData observers set up in onViewCreated write its answers back: field errors,
 * the submit button's enabled state, a step label and failures shown as snackbars. A picked image
 * is shrunk to a thumbnail, shown in the avatar view and handed to the ViewModel as Base64 to go
 * with the next submit. When a save succeeds, AuthViewModel, taken from the parent fragment, is
 * asked to check its preferences.
 */
package app.profile.address

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import app.analytics.ScreenViewTracker
import app.auth5.AuthViewModel
import app.auth5.GenderStrings
import app.bridge.profile.ProfileRepositoryHolder
import app.gender.AlphanumericInputFilter
import app.gender.hideKeyboard
import app.gender.showSnackbar
import app.ui.events.viewBinding
import app.util2.BitmapUtils
import app.util2.decodeBitmap
import app.util2.encodeBase64
import com.google.android.material.snackbar.Snackbar
import com.cysanix.fs.auth.data.ElraTecAuthException
import com.cysanix.fs.auth.data.getCustomErrorMessage
import app.ui.binding.IncludedFormBinding as FragmentCreateProfileBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch

class CreateProfileFragment : Fragment() {

    /**
     * Set in onCreateView from the freshly inflated binding, so it may only be read while the
     * fragment has a view.
     */
    private var binding: FragmentCreateProfileBinding by viewBinding(FragmentCreateProfileBinding::bind)
    private lateinit var authViewModel: AuthViewModel
    private lateinit var viewModel: ProfileViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both ViewModels are obtained here, before onCreateView and onViewCreated, which observe
        // and call them.
        initViewModel()
        initAuthViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) =
        FragmentCreateProfileBinding.inflate(inflater).apply {
            // Stores the binding for the other methods; the root returned here is the view later
            // passed to onViewCreated.
            binding = this
        }.root

    override fun onStart() {
        super.onStart()
        // Started on every onStart and paired with stopTracking in onStop, so each visible period
        // is tracked separately.
        viewModel.trackScreen()
    }

    override fun onStop() {
        super.onStop()
        viewModel.stopTracking()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed; a
        // recreated view gets fresh ones, and each one receives the latest stored value at once.
        observeFirstNameError()
        observeLastNameError()
        observeSubmitEnabled()
        observeAuthDialog()
        observeErrors()
        observeScreenName()
        binding.includedLayout.screenNameInput.filters = arrayOf(AlphanumericInputFilter())
        setupClickListeners()
        setupFocusListeners()
        setupTextWatchers()
    }

    private fun observeErrors() {
        viewModel.errorEvent.observe(viewLifecycleOwner, this::showError)
    }

    private fun observeFirstNameError() {
        viewModel.firstNameError.observe(viewLifecycleOwner, this::setFirstNameError)
    }

    private fun setFirstNameError(error: Boolean?) {
        // A null or false value clears the error; only true shows the message.
        binding.includedLayout.firstNameLayout.error =
            if (error == true) getString(GenderStrings.firstNameError) else null
    }

    private fun observeLastNameError() {
        viewModel.lastNameError.observe(viewLifecycleOwner, this::setLastNameError)
    }

    private fun setLastNameError(error: Boolean?) {
        binding.includedLayout.lastNameLayout.error =
            if (error == true) getString(GenderStrings.lastNameError) else null
    }

    private fun observeSubmitEnabled() {
        viewModel.submitEnabled.observe(viewLifecycleOwner, this::setSubmitEnabled)
    }

    private fun setSubmitEnabled(enabled: Boolean?) {
        // Enabling also clears both field errors, since submit is enabled only when both names are
        // non-empty; disabling leaves any error already shown.
        if (enabled == true) {
            enableSubmit()
            binding.includedLayout.firstNameLayout.error = null
            binding.includedLayout.lastNameLayout.error = null
        } else {
            disableSubmit()
        }
    }

    private fun observeAuthDialog() {
        // Fires for each successful save; because LiveData hands its last value to a new observer,
        // it also fires again when the view is recreated after a save.
        viewModel.profileSaved.observe(viewLifecycleOwner) {
            showAuthDialog()
        }
    }

    private fun showAuthDialog() {
        // Skips the request when preferencesSet already holds true; null and false both lead to a
        // check with the two client ids.
        if (authViewModel.preferencesSet.value != true) {
            authViewModel.checkPreferencesSet(
                getString(GenderStrings.platform_client_id),
                getString(GenderStrings.elratec_client_id)
            )
        }
    }

    private fun observeScreenName() {
        viewModel.screenName.observe(viewLifecycleOwner, this::setScreenName)
    }

    private fun setScreenName(screenName: String?) {
        // The value is the step label set by ProfileViewModel, not the screen name typed into the
        // form.
        binding.primaryText.text = screenName
    }

    private fun setupClickListeners() {
        binding.includedLayout.avatarFrame.setOnClickListener {
            // The permission is checked on every tap, below Android 13 alone, where the picker needs
            // storage access. When it is missing, the picker opens only if the request is granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ||
                ContextCompat.checkSelfPermission(it.context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            ) {
                launchImagePicker()
            } else {
                requestPermission.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }

        binding.actionButton.setOnClickListener {
            it.hideKeyboard()
            // Reads all three fields at tap time; the avatar is not passed because the ViewModel
            // already holds it from the image picker.
            viewModel.submitProfile(
                binding.includedLayout.screenNameInput.text.toString(),
                binding.includedLayout.firstNameInput.text.toString(),
                binding.includedLayout.lastNameInput.text.toString()
            )
        }
    }

    private fun setupFocusListeners() {
        // Validation runs only when a field loses focus, so an empty field shows no error until
        // the user leaves it.
        binding.includedLayout.firstNameInput.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                viewModel.validateFirstName(
                    binding.includedLayout.firstNameInput.text.toString()
                )
            }
        }
        binding.includedLayout.lastNameInput.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                viewModel.validateLastName(
                    binding.includedLayout.lastNameInput.text.toString()
                )
            }
        }
    }

    private fun setupTextWatchers() {
        binding.includedLayout.firstNameInput.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Both fields are read in full instead of using s, so a change in either
                // re-evaluates the pair: typing "A" into an empty first name while the last name
                // is "B" enables submit.
                viewModel.updateSubmitEnabled(
                    binding.includedLayout.firstNameInput.text.toString(),
                    binding.includedLayout.lastNameInput.text.toString()
                )
            }
        })

        binding.includedLayout.lastNameInput.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.updateSubmitEnabled(
                    binding.includedLayout.firstNameInput.text.toString(),
                    binding.includedLayout.lastNameInput.text.toString()
                )
            }
        })
    }

    private fun launchImagePicker() {
        // The MIME pattern accepts any image type; the chosen content arrives in the pickImage
        // callback.
        pickImage.launch("image/*")
    }

    private fun enableSubmit() {
        binding.actionButton.isEnabled = true
    }

    private fun disableSubmit() {
        binding.actionButton.isEnabled = false
    }

    /**
     * Registered as a property initializer so registration happens while the fragment is being
     * constructed, which the Activity Result API requires before the fragment is started.
     */
    private val requestPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (it) launchImagePicker()
        }

    /**
     * Also registered at construction; the uri is null when the user leaves the picker without
     * choosing, which ends the callback.
     */
    private val pickImage =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            uri ?: return@registerForActivityResult
            val scope = lifecycleScope
            // The coroutine follows the fragment's lifecycle rather than the view's and is
            // cancelled when the fragment is destroyed.
            scope.launch {
                // Only the loading itself is guarded; failures show a snackbar
                runCatching {
                    // On success the same thumbnail bytes are used twice: decoded for display now
                    // and Base64-encoded for the ViewModel to send on the next submit. A failure
                    // keeps the previous avatar and its data.
                    BitmapUtils.loadThumbnail(requireContext(), uri)
                }.fold(
                    onSuccess = { byteArray ->
                        setAvatar(byteArray.decodeBitmap())
                        viewModel.setAvatarData(byteArray.encodeBase64())
                    },
                    onFailure = {
                        showErrorSnackbar()
                    }
                )
            }
        }

    private fun setAvatar(avatar: Bitmap?) {
        binding.includedLayout.avatarShape.setImageBitmap(avatar)
    }

    private fun showErrorSnackbar() {
        // view is null once the view is gone, in which case no snackbar is shown.
        view?.run {
            Snackbar.make(
                this,
                GenderStrings.errorToast,
                Snackbar.LENGTH_SHORT
            ).show()
        }
    }

    private fun showError(e: Throwable) {
        // An ElraTecAuthException shows the string resource from getCustomErrorMessage when there
        // is one, otherwise its own errorMessage; any other error shows the generic full-profile
        // failure text.
        val message = when (e) {
            is ElraTecAuthException -> {
                val customError = e.getCustomErrorMessage()
                customError?.run {
                    getString(this)
                } ?: run {
                    e.errorMessage
                }
            }
            else -> getString(GenderStrings.fullProfileFailure)
        }
        view?.run {
            Snackbar.make(this, message, Snackbar.LENGTH_LONG).showSnackbar()
        }
    }

    private fun initViewModel() {
        val profileRepository = ProfileRepositoryHolder.profileRepository
        val io = Schedulers.io()
        val ui = AndroidSchedulers.mainThread()
        val tracker = ScreenViewTracker()
        // Defaults to false when the fragment was created without arguments, which gives the "2 OF
        // 2" label.
        val isFullProfile = arguments?.getBoolean(ARG_IS_FULL_PROFILE) ?: false

        // The factory is used only when this fragment's store has no ProfileViewModel yet, so the
        // same instance, with its avatar data and LiveData values, outlives view recreation.
        viewModel = ViewModelProviders.of(
            this,
            ProfileViewModelFactory(
                profileRepository,
                io,
                ui,
                tracker,
                isFullProfile
            )
        )[ProfileViewModel::class.java]
    }

    private fun initAuthViewModel() {
        // Without a parent fragment the method returns before assigning authViewModel.
        val parentFragment = this.parentFragment ?: return

        // Taking it from the parent's store means any fragment asking that store for AuthViewModel
        // gets this same instance; the factory runs only if none exists yet.
        authViewModel =
            ViewModelProviders.of(
                parentFragment,
                AuthViewModel.Factory(
                    ProfileRepositoryHolder.profileRepository,
                    Schedulers.io(),
                    AndroidSchedulers.mainThread()
                )
            )[AuthViewModel::class.java]
    }

    companion object {
        /**
         * The flag goes into arguments so it survives the system recreating the fragment, where
         * initViewModel reads it back.
         */
        fun newInstance(isFullProfile: Boolean): CreateProfileFragment {
            val fragment = CreateProfileFragment()
            val arguments = Bundle().apply {
                putBoolean(ARG_IS_FULL_PROFILE, isFullProfile)
            }
            fragment.arguments = arguments
            return fragment
        }
    }

}

/**
 * Key shared by newInstance, which writes the flag, and initViewModel, which reads it.
 */
private const val ARG_IS_FULL_PROFILE = "ARG_IS_FULL_PROFILE"
