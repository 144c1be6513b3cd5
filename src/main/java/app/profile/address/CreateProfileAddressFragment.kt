/*
 * Shows the address step of profile creation, with a privacy notice and an address form. A submit
 * tap sends the form fields to CreateProfileAddressViewModel. Its success LiveData moves the
 * parent flow to the next step, and its error LiveData shows a snackbar. The view model is built
 * in onCreate, and the observers are attached to the view lifecycle in onViewCreated.
 */
package app.profile.address

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import app.auth4.AuthManager
import app.bridge.profile.ProfileRepositoryHolder
import app.gender.hideKeyboard
import app.gender.showSnackbar
import app.ui.events.viewBinding
import com.google.android.material.snackbar.Snackbar
import com.cysanix.fs.auth.data.ElraTecAuthException
import com.cysanix.fs.auth.data.getCustomErrorMessage
import app.auth5.AuthNavigation
import com.cysanix.fs.auth.ui.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.ui.binding.AddressFormBinding as FragmentCreateProfileAddressBinding

public class CreateProfileAddressFragment : Fragment() {

  private lateinit var viewModel: CreateProfileAddressViewModel
  private var binding: FragmentCreateProfileAddressBinding by viewBinding(FragmentCreateProfileAddressBinding::bind)

  companion object {

    fun newInstance(): CreateProfileAddressFragment {
      return CreateProfileAddressFragment()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Done in onCreate so that viewModel is assigned before onViewCreated attaches any observer or
    // listener.
    setupViewModel()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): ScrollView {
    // Stores the inflated binding so that later calls through the binding property reach this view
    // hierarchy.
    return FragmentCreateProfileAddressBinding.inflate(inflater).also {
      binding = it
    }.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setupListeners()

    with(binding) {
      titleText.movementMethod = LinkMovementMethod.getInstance()
      titleText.text = Html.fromHtml(getString(R.string.privacyNotice))
      // The country field is hidden when AuthManager reports test mode, and shown otherwise.
      addressForm.setCountryVisible(!AuthManager.isTestMode())
    }

    // Observers use viewLifecycleOwner, so they detach when the view is destroyed and are added
    // again if the view is recreated.
    observeAddressSaved()
    observeErrors()

    enableSubmitButton()
  }

  private fun enableSubmitButton() = with(binding) {
    submitButton.isEnabled = true
  }

  private fun setupViewModel() {
    viewModel = ViewModelProviders.of(
      this,
      ViewModelFactory(
        profileRepository = ProfileRepositoryHolder.profileRepository,
        ioScheduler = Schedulers.io(),
        uiScheduler = AndroidSchedulers.mainThread()
      )
    )[CreateProfileAddressViewModel::class.java]
  }

  private fun observeErrors() {
    viewModel.errors.observe(viewLifecycleOwner) {
      onError(it)
    }
  }

  private fun observeAddressSaved() {
    viewModel.successEvents.observe(viewLifecycleOwner) {
      onAddressSaved(it)
    }
  }

  private fun onError(e: Throwable) {
    showErrorSnackbar(e)
  }

  /**
   * The parent fragment must implement AuthNavigation, or this cast throws ClassCastException.
   */
  private fun onAddressSaved(unit: Unit) {
    (parentFragment as AuthNavigation).navigateNext()
  }

  private fun setupListeners() = with(binding) {
    submitButton.setOnClickListener {
      onSubmitClicked(it)
    }
  }

  private fun onSubmitClicked(view: View) {
    view.hideKeyboard()

    with(binding) {
      viewModel.submitAddress(
        line1 = addressForm.line1,
        line2 = addressForm.line2,
        town = addressForm.town,
        county = addressForm.county,
        postcode = addressForm.postcode,
        country = addressForm.country
      )
    }
  }

  private fun showErrorSnackbar(e: Throwable) {

    val errorMessage = when (e) {
      is ElraTecAuthException -> {
        // For the auth exception, a custom string resource is used when one exists; otherwise the
        // exception's own errorMessage is shown. Any other error shows the generic message.
        e.getCustomErrorMessage()?.let { getString(it) ?: e.errorMessage } ?: e.errorMessage
      }
      else -> getString(R.string.error_generic)
    }

    // After the view is destroyed, view is null and no snackbar is shown.
    view?.let { v ->
      Snackbar.make(v, errorMessage, Snackbar.LENGTH_LONG).showSnackbar()
    }
  }
}
