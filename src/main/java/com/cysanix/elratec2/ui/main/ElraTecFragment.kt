/*
 * Base fragment that tracks the signed-in user profile and reacts to sign-in. While started, it
 * watches the auth repository's signed-in stream; each true emission fetches the profile on an IO
 * thread and hands it to userHasLoggedIn on the main thread. That method stores the profile,
 * notifies a hosting ElraTecLoginCallback activity, may launch the contact-preferences screen, and
 * may route to email confirmation. Subclasses supply navigateTo. Subscriptions made in onStart are
 * disposed in onStop.
 */
package com.cysanix.elratec2.ui.main

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.auth4.AuthManager
import com.cysanix.elratec2.ElraTec
import com.cysanix.elratec2.data.auth.ElraTecLoginCallback
import com.cysanix.elratec2.ui.contact.ElraTecContactPreferencesActivity
import com.cysanix.fs.predictor.domain.ElraTecUser
import com.cysanix.fs.profile.domain.ClientContactPreferences
import com.cysanix.fs.profile.domain.UserProfile
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.bridge.profile.ProfileRepositoryHolder
import timber.log.Timber

abstract class ElraTecFragment : Fragment() {

    companion object {
        val CREATE_ACCOUNT_REQUEST = 10301
        val EMAIL_CONFIRM_REQUEST = 10302
        val EDIT_PROFILE_REQUEST = 10303
        val AUTH_PREF_NAME = "Auth"
        val EMAIL_VERIFY_MSG_SHOWN = "EMAIL_CONFIRM_MSG_SHOWN"
        var loggedOutToastShown = false
    }

    enum class ElraTecState {
        CREATE1,
        CREATE2,
        LOGIN,
        EMAIL_CONFIRM,
        LOGIN_OPTION,
        PREDICTED,
        PREDICTORS,
        RESULTS,
        LEADERBOARD,
        FULL_SCREEN,
        FORGOT_PASSWORD,
        HOME,
        SHARE,
        COMPLETE_PROFILE,
        TERMS_RIGHTSHOLDER,
        TERMS_BELRALIN
    }

    // region User
    var elraTecUser : ElraTecUser? = null
    /**
     * The getter ignores the backing field, so reads always reflect whether user is non-null and
     * assigned values are never observed.
     */
    var loggedIn : Boolean = false
        get() = user != null
        set(value) { field = value }

    var user: UserProfile? = null
        set(value) {
            field = value
            // requireActivity throws when detached, so the menu is only refreshed while attached,
            // letting it reflect the new profile.
            if (activity != null && isAdded) {
                requireActivity().invalidateOptionsMenu()
            }
        }
    // endregion

    // region Contact preferences
    var showContactPreferences = ElraTec.config.showContactPreferences

    var belralinTerms: ClientContactPreferences? = null

    var rightsHolderTerms: ClientContactPreferences? = null
    // endregion

    // region Lifecycle
    private var userSignedInDisposable: Disposable? = null
    private var profileFetchDisposable: Disposable? = null

    abstract fun navigateTo(state: ElraTecState, addToBackStack: Boolean = false)

    override fun onStart() {
        super.onStart()

        userSignedInDisposable = AuthManager.instance.authRepository.userIsSignedIn()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { signedIn ->
                    if (signedIn) {
                        // Each true emission replaces any fetch still in flight, so only the
                        // latest fetch can deliver a profile.
                        profileFetchDisposable?.dispose()
                        profileFetchDisposable = ProfileRepositoryHolder.getProfileRepository()
                                .fetchUserProfile()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        { userHasLoggedIn(profile = it) },
                                        { Timber.e("Error fetching user") })
                    }
                }
    }

    override fun onStop() {
        super.onStop()
        // Both subscriptions end here so no callback touches a stopped fragment; onStart
        // subscribes again.
        userSignedInDisposable?.dispose()
        profileFetchDisposable?.dispose()
    }
    // endregion

    // region Login callbacks
    open fun userHasLoggedIn(profile: UserProfile) {
        this.user = profile
        (activity as? ElraTecLoginCallback)?.onUserLoggedIn()

        if (showContactPreferences) {
            // The flag is cleared before fetching, so a later login on the same instance does not
            // request preferences again, even if this request fails.
            showContactPreferences = false
            getContactPreferences()
        }

        // The verification check runs on every login, but the prompt itself is limited by the
        // stored flag.
        if (!AuthManager.instance.authRepository.isEmailVerified()) {
            userHasNotEmailVerified()
        }
    }

    private fun userHasNotEmailVerified() {
        // With no context the check is skipped. The flag is written before navigating, so the
        // confirm screen is shown only while this preference is unset.
        context?.getSharedPreferences(AUTH_PREF_NAME, Context.MODE_PRIVATE)?.let { prefs ->
            if (!prefs.getBoolean(EMAIL_VERIFY_MSG_SHOWN, false)) {
                prefs.edit().putBoolean(EMAIL_VERIFY_MSG_SHOWN, true).apply()
                navigateTo(ElraTecState.EMAIL_CONFIRM, false)
            }
        }
    }

    private fun getContactPreferences() {
        ProfileRepositoryHolder.getProfileRepository()
                .fetchContactPreferences(ElraTec.config.clientId, "BELRALIN")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                    // Keeps entries whose preferences.set is false; for example, three returned
                    // with one unset launches the screen with a list of one, and none unset
                    // launches nothing.
                    val contactPreferences = it
                            .filter { !it.preferences.set }

                    // The result arrives asynchronously, and requireContext throws once the
                    // fragment is detached.
                    if (contactPreferences.isNotEmpty() && isAdded) {
                        val intent = Intent(requireContext(), ElraTecContactPreferencesActivity::class.java)
                        intent.putParcelableArrayListExtra(ElraTecContactPreferencesActivity.CLIENT,
                                ArrayList(contactPreferences))
                        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                    }
                }, {
                    // Errors are only logged; nothing here retries the request.
                    Timber.e(it, "Error requesting ElraTec contact preferences");
                })
    }
    // endregion
}
