/*
 * Support settings screen with five buttons. Terms and contact support go through SupportViewModel
 * to the app navigator. Language, delete account and software licences post a fragment result
 * carrying a SupportSection, and a listener elsewhere does the navigation. onCreate starts screen
 * tracking and obtains the view model. onCreateView inflates and stores the binding, and
 * onViewCreated wires the listeners and shows or hides the optional buttons.
 */
package app.settings.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.fragment.SupportSection
import app.predictor4.BoolRes
import app.predictor4.StringRes
import app.settings.databinding.FragmentSettingsSupportBinding
import app.support.AppGlobals
import tracking.trackScreen
import app.ui.events.viewBinding
import app.util2.setVisibilityState
import com.cysanix.tracker.core.models.Screen

/**
 * A simple [Fragment] subclass.
 * Use the [SupportFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class SupportFragment: Fragment()
{
	/**
	 * Declared var so onCreateView can store the binding it inflates.
	 */
	private var binding by viewBinding(FragmentSettingsSupportBinding::bind)

	private lateinit var viewModel: SupportViewModel

	override fun onCreateView(
			inflater: LayoutInflater,
			container: ViewGroup?,
			savedInstanceState: Bundle?): ConstraintLayout
	{
		val binding = FragmentSettingsSupportBinding.inflate(inflater)
		this.binding = binding
		return binding.root
	}

	/**
	 * The view argument is unused; the signature only matches the click listeners that call it.
	 */
	private fun onTermsClicked(ignoredView: View?)
	{
		viewModel.navigateToTerms(getString(StringRes.settings_terms_and_conditions_url))
	}

	private fun onContactSupportClicked(ignoredView: View?)
	{
		viewModel.sendSupportEmail(
				getString(StringRes.settings_support_email),
				getString(StringRes.settings_support_subject)
		)
	}

	private fun onLanguageClicked(ignoredView: View?)
	{
		openSection(SupportSection.LANGUAGE)
	}

	private fun onDeleteAccountClicked(ignoredView: View?)
	{
		openSection(SupportSection.DELETE_ACCOUNT)
	}

	private fun onSoftwareLicensesClicked(ignoredView: View?)
	{
		openSection(SupportSection.SOFTWARE_LICENSES)
	}

	private fun openSection(section: SupportSection)
	{
		// The result goes to the activity's fragment manager, so the listener must be registered
		// there under the same key. The manager hands it to a started listener for that key or
		// keeps only the latest result until one starts. The enum travels in the bundle as a
		// Serializable.
		requireActivity().supportFragmentManager.setFragmentResult(
				"NAVIGATION_REQUEST_KEY",
				bundleOf("NAVIGATION_DATA_KEY" to section)
		)
	}

	override fun onCreate(savedInstanceState: Bundle?)
	{
		super.onCreate(savedInstanceState)
		// Tracking is tied to this fragment's lifecycle and is set up in onCreate, so it is
		// registered once per instance.
		trackScreen(
				lifecycle,
				Screen("Support", null),
				activity
		)
		// With this fragment as owner, the same SupportViewModel survives configuration changes,
		// and a recreated fragment keeps the navigator captured when the model was first made.
		viewModel = ViewModelProvider(this, SupportViewModelFactory(AppGlobals.navigator)).get(
				SupportViewModel::class.java
		)
	}

	override fun onViewCreated(view: View,
	                           savedInstanceState: Bundle?)
	{
		super.onViewCreated(view, savedInstanceState)

		with(binding) {
			termsButton.setOnClickListener { onTermsClicked(it) }
			contactSupportButton.setOnClickListener { onContactSupportClicked(it) }
			// Visibility comes from a boolean resource, so it can vary by resource qualifier; the
			// click listener is set even when the button is hidden.
			languageButton.run {
				setVisibilityState(
						v = this,
						isVisible = this.resources.getBoolean(BoolRes.feature_language_menu_visible)
				)
				setOnClickListener { onLanguageClicked(it) }
			}
			deleteAccountButton.run {
				setVisibilityState(
						v = this,
						isVisible = this.resources.getBoolean(BoolRes.feature_delete_account_menu_visible)
				)
				setOnClickListener { onDeleteAccountClicked(it) }
			}
			softwareLicensesButton.run {
				setVisibilityState(
						v = this,
						isVisible = this.resources.getBoolean(BoolRes.feature_licences_menu_visible)
				)
				setOnClickListener { onSoftwareLicensesClicked(it) }
			}
		}
	}

	companion object
	{
		// Takes no arguments and sets no bundle, so a new instance needs no saved state.
		fun newInstance(): SupportFragment
		{
			return SupportFragment()
		}
	}
}
