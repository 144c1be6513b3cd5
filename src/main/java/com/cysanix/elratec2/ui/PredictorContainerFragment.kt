/*
 * Runs the ElraTec section as a container fragment that swaps child screens in elratec_container
 * in response to NavigationEvent values and support-tab requests. In onCreate it injects itself,
 * gets PredictorContainerViewModel through the injected factory, and observes the navigation and
 * sign-out LiveData. Each event maps to a private show method that either commits a child
 * transaction or starts sign-in. Sign-in and sign-up go either to the host activity through
 * ElraTecLoginCallback or to AuthActivity, and a successful AuthActivity result returns the
 * container to home. The delete-account and licence callbacks can only be supplied through
 * newInstance.
 */
package com.cysanix.elratec2.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProviders

import com.cysanix.elratec2.ElraTec
import com.cysanix.elratec2.R
import com.cysanix.elratec2.data.auth.ElraTecLoginCallback
import com.cysanix.elratec2.ui.authentication.AuthActivity
import com.cysanix.elratec2.ui.main.ElraTecFragment
import com.cysanix.elratec2.ui.main.ElraTecHomeFragment
import com.cysanix.elratec2.ui.main.ElraTecResultsFragment

import app.auth5.AuthFragment
import auth.emailchange.EditEmailFragment
import editpassword.EditPasswordFragment
import javax.inject.Inject
import app.leaderboard2.ContainerFragment
import app.leagues.LeaguesFragment
import logging.Logger
import app.support.NavigationEvent
import elratec.prizes.PrizesSettingsFragment
import app.predictor4.PredictorSettingsFragment
import app.fragment.SupportSection

/**
 * Hosts the ElraTec screens in elratec_container. Every pushed screen uses the same back stack
 * name, so showHomeFragment can clear them all in one pop.
 */
class PredictorContainerFragment : Fragment() {

    companion object {

        /**
         * Every entry has this name, so popping it inclusively removes all consecutive matching
         * entries. For example, a stack of settings then edit email is cleared in one call,
         * leaving the home screen.
         */
        private const val START_OF_BACK_STACK = "START_OF_BACK_STACK"

        /**
         * The callbacks are kept in plain fields, not in the arguments bundle. When either one is
         * null, the matching support request does nothing.
         */
        fun newInstance(
            onDeleteAccountClicked: (() -> Unit)? = null,
            onSoftwareLicensesClickListener: (() -> Unit)? = null
        ): PredictorContainerFragment {
            return PredictorContainerFragment().also {
                it.onDeleteAccountClicked = onDeleteAccountClicked
                it.onSoftwareLicensesClickListener = onSoftwareLicensesClickListener
            }
        }
    }

    private var onDeleteAccountClicked: (() -> Unit)? = null
    private var onSoftwareLicensesClickListener: (() -> Unit)? = null

    private lateinit var viewModel: PredictorContainerViewModel

    @Inject
    lateinit var viewModelFactory: PredictorContainerViewModelFactory

    /**
     * inject must run before ViewModelProviders.of, because that call reads the lateinit
     * viewModelFactory. The observers use the fragment's own lifecycle, not the view's.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ElraTec.elraTecComponent.inject(this)

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(PredictorContainerViewModel::class.java)

        observeNavigateTo()
        observeUserSignedOut()
        observeSupportRequests()
    }

    /**
     * The settings support tab (app/settings/support/SupportFragment) sends its language, delete
     * account and licences requests as a result on the activity's fragment manager: the last two go
     * to the callbacks given to newInstance, language opens the system's language settings.
     */
    private fun observeSupportRequests() {
        // Registered with this fragment as lifecycle owner, so results arrive only while it is at
        // least started. A bundle without NAVIGATION_DATA_KEY makes the cast to SupportSection
        // throw.
        requireActivity().supportFragmentManager.setFragmentResultListener("NAVIGATION_REQUEST_KEY", this) { _, result ->
            when (result.getSerializable("NAVIGATION_DATA_KEY") as SupportSection) {
                // From Android 13 the intent opens the per-app language page for this package;
                // earlier versions only offer the system-wide locale settings.
                SupportSection.LANGUAGE -> startActivity(
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        Intent(Settings.ACTION_APP_LOCALE_SETTINGS, Uri.fromParts("package", requireContext().packageName, null))
                    } else {
                        Intent(Settings.ACTION_LOCALE_SETTINGS)
                    }
                )
                SupportSection.DELETE_ACCOUNT -> onDeleteAccountClicked?.invoke()
                SupportSection.SOFTWARE_LICENSES -> onSoftwareLicensesClickListener?.invoke()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_predictor_container_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation; home is added only when no child is showing yet.
        if (childFragmentManager.findFragmentById(R.id.elratec_container) == null) {
            val homeFragment = ElraTecHomeFragment()
            childFragmentManager.beginTransaction()
                .replace(R.id.elratec_container, homeFragment)
                .commit()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.elratec_menu, menu)
    }

    /**
     * The superclass result, which is false for a plain Fragment, is returned even after the
     * settings item has been handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.elratec_menu_settings -> showSettingsScreen()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * The menu is dropped on pause and restored on resume, so elratec_menu appears only while this
     * container is in the foreground; invalidateOptionsMenu makes the activity rebuild it at once.
     */
    override fun onPause() {
        super.onPause()
        setHasOptionsMenu(false)
    }

    override fun onResume() {
        super.onResume()
        setHasOptionsMenu(true)
        activity?.invalidateOptionsMenu()
    }

    /**
     * A null value throws instead of being skipped. LOGOUT leaves the current screen unchanged.
     */
    private fun observeNavigateTo() {
        viewModel.navigateTo.observe(this, androidx.lifecycle.Observer<NavigationEvent> { navigationEvent ->
            when (navigationEvent) {
                null -> throw IllegalArgumentException("Cannot navigate to null")
                NavigationEvent.SIGN_IN -> showSignInScreen()
                NavigationEvent.SIGN_UP -> showSignUpScreen()
                NavigationEvent.HOME -> showHomeFragment()
                NavigationEvent.EDIT_EMAIL -> showEditEmailScreen()
                NavigationEvent.EDIT_PASSWORD -> showEditPasswordScreen()
                NavigationEvent.SETTINGS -> showSettingsScreen()
                NavigationEvent.PRIZES -> showPrizesScreen()
                NavigationEvent.LOGOUT -> Unit
            }
        })
    }

    /**
     * Fires for each later sign-out, because the view model skips the first signed-in state.
     */
    private fun observeUserSignedOut() {
        viewModel.userSignedOut.observe(this) {
            // Only hosts that own login hear about sign-out, and only if the activity implements
            // ElraTecLoginCallback.
            if (ElraTec.config.usesAppLogin) {
                val loginCallback = activity as? ElraTecLoginCallback
                loginCallback?.onElraTecLogout()
            }
        }
    }

    /**
     * Edit email and edit password are pushed under the shared back-stack name, so back returns to
     * the previous screen and showHomeFragment removes them.
     */
    private fun showEditEmailScreen() {
        val fragment = EditEmailFragment.newInstance()
        childFragmentManager.beginTransaction()
            .replace(R.id.elratec_container, fragment)
            .addToBackStack(START_OF_BACK_STACK)
            .commit()
    }

    private fun showEditPasswordScreen() {
        val fragment = EditPasswordFragment.newInstance()
        childFragmentManager.beginTransaction()
            .replace(R.id.elratec_container, fragment)
            .addToBackStack(START_OF_BACK_STACK)
            .commit()
    }

    /**
     * popBackStack enqueues an action and throws IllegalStateException once state has been saved.
     * That exception is logged, so the home replace, committed with state loss allowed, still
     * runs. Home is not added to the back stack, so back then leaves the container.
     */
    private fun showHomeFragment() {
        try {
            childFragmentManager.popBackStack(START_OF_BACK_STACK, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } catch (exception: IllegalStateException) {
            Logger.log(exception)
        }

        val fragment = ElraTecHomeFragment()
        childFragmentManager.beginTransaction()
            .replace(R.id.elratec_container, fragment).commitAllowingStateLoss()
    }

    /**
     * Public, unlike the event-driven show methods, so a caller holding this fragment can open the
     * leaderboard, leagues or results directly.
     */
    fun showLeaderboardFragment() {
        val fragment = ContainerFragment.create()
        childFragmentManager.beginTransaction()
            .replace(R.id.elratec_container, fragment)
            .addToBackStack(START_OF_BACK_STACK)
            .commit()
    }

    private fun showPrizesScreen() {
        val fragment = PrizesSettingsFragment.newInstance()
        childFragmentManager.beginTransaction()
            .replace(R.id.elratec_container, fragment)
            .addToBackStack(START_OF_BACK_STACK)
            .commit()
    }

    fun showLeaguesFragment() {
        val fragment = LeaguesFragment.newInstance()
        childFragmentManager.beginTransaction()
            .replace(R.id.elratec_container, fragment)
            .addToBackStack(START_OF_BACK_STACK)
            .show(fragment)
            .commit()
    }

    fun showResultsFragment() {
        val fragment = ElraTecResultsFragment()
        childFragmentManager.beginTransaction()
            .replace(R.id.elratec_container, fragment)
            .addToBackStack(START_OF_BACK_STACK)
            .commit()
    }

    /**
     * Reached both from the menu item and from a SETTINGS navigation event.
     */
    fun showSettingsScreen() {
        // The elratec_is_full_profile resource picks the full or short variant, here and in the
        // auth flows.
        val isFullProfile = resources.getBoolean(R.bool.elratec_is_full_profile)
        val fragment =
            PredictorSettingsFragment.newInstance(isFullProfile)
        childFragmentManager.beginTransaction()
            .replace(R.id.elratec_container, fragment)
            .addToBackStack(START_OF_BACK_STACK)
            .show(fragment)
            .commit()
    }

    /**
     * With usesAppLogin set, the host activity handles sign-in, and nothing happens if the
     * activity does not implement ElraTecLoginCallback. Otherwise AuthActivity starts with the
     * full or short flow, chosen by elratec_is_full_profile.
     */
    private fun showSignInScreen() {
        if (ElraTec.config.usesAppLogin) {
            val loginCallback = activity as? ElraTecLoginCallback
            loginCallback?.onElraTecLogin()
        } else {
            val authFlow = if (resources.getBoolean(R.bool.elratec_is_full_profile)) {
                AuthFragment.AuthFlow.SIGN_IN_FULL
            } else {
                AuthFragment.AuthFlow.SIGN_IN_SHORT
            }
            startActivityForResult(
                AuthActivity.getStartIntent(requireContext(), authFlow),
                ElraTecFragment.CREATE_ACCOUNT_REQUEST
            )
        }
    }

    /**
     * Mirrors sign-in with the sign-up flows and the same request code, so both come back through
     * the single check in onActivityResult.
     */
    private fun showSignUpScreen() {
        if (ElraTec.config.usesAppLogin) {
            val loginCallback = activity as? ElraTecLoginCallback
            loginCallback?.onElraTecRegister()
        } else {
            val authFlow = if (resources.getBoolean(R.bool.elratec_is_full_profile)) {
                AuthFragment.AuthFlow.SIGN_UP_FULL
            } else {
                AuthFragment.AuthFlow.SIGN_UP_SHORT
            }
            startActivityForResult(
                AuthActivity.getStartIntent(requireContext(), authFlow),
                ElraTecFragment.CREATE_ACCOUNT_REQUEST
            )
        }
    }

    /**
     * Only a RESULT_OK for CREATE_ACCOUNT_REQUEST resets to home; a cancelled auth flow leaves the
     * current screen in place.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == ElraTecFragment.CREATE_ACCOUNT_REQUEST && resultCode == Activity.RESULT_OK) {
            showHomeFragment()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

}
