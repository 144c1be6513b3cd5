/*
 * Shows the predictor screens inside a child container and opens the account, confirm-email and
 * share screens. navigateTo maps each ElraTecState to one of three actions: start an activity for
 * a result, swap a child fragment into R.id.elratec_fragment, or fetch the share configuration and
 * open a chooser. onCreate reads the HOME and SCREEN arguments, and onViewCreated navigates to the
 * SCREEN state, or to PREDICTORS when there is none. onStart checks sign-in and fetches the
 * profile, and userHasLoggedIn stores it, navigates again and notifies userUpdated. The sign-in
 * and profile subscriptions end in onStop; share requests end in onDestroy.
 */
package com.cysanix.elratec2.ui.widget

import android.app.PendingIntent
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar
import com.cysanix.elratec2.ElraTec
import com.cysanix.elratec2.R
import com.cysanix.elratec2.analytics.ShareBroadcastReceiver
import com.cysanix.elratec2.data.auth.ElraTecLoginCallback
import com.cysanix.elratec2.data.share.ShareService
import com.cysanix.elratec2.databinding.FragmentElratecMainBinding
import com.cysanix.elratec2.ui.authentication.ElraTecCompleteProfileActivity
import com.cysanix.elratec2.ui.confirmemail.ElraTecConfirmEmailActivity
import com.cysanix.elratec2.ui.contact.ElraTecContactPreferencesFragment
import com.cysanix.elratec2.ui.main.ElraTecCreateAccountActivity
import com.cysanix.elratec2.ui.main.ElraTecFragment
import com.cysanix.elratec2.ui.main.ElraTecFragment.ElraTecState
import com.cysanix.elratec2.ui.main.ElraTecPredictedPredictorFragment
import com.cysanix.fs.profile.domain.UserProfile

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import app.ui.events.viewBinding

import network.client.NetworkClientHolder as NetworkModule

import app.auth4.AuthManager

import app.bridge.profile.ProfileRepositoryHolder

import logging.Logger

class PredictorWidgetFragment : ElraTecFragment() {

    private var binding: FragmentElratecMainBinding by viewBinding(FragmentElratecMainBinding::bind)
    /**
     * Name of an ElraTecState taken from the arguments. Each time it is used it is parsed again
     * with valueOf, so a value that matches no state throws.
     */
    private var screen: String? = null
    private var home: Boolean = false
    /**
     * Replaced on every onStart and disposed in onStop, so only the latest start's subscription is
     * live.
     */
    private var userSignedInDisposable: Disposable? = null
    private var profileDisposable: Disposable? = null
    /**
     * Cleared in onDestroy, not onStop, so a share request can still finish and open the chooser
     * while the fragment is stopped.
     */
    private val shareDisposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FrameLayout {
        val inflatedBinding = FragmentElratecMainBinding.inflate(inflater)
        binding = inflatedBinding
        // The FrameLayout return type requires the layout's root to be a FrameLayout.
        return inflatedBinding.root
    }

    var openElraTecHomeFragmentCallback: (() -> Unit)? = null
    /**
     * Invoked at the end of userHasLoggedIn with the profile that was just fetched.
     */
    var userUpdated: ((UserProfile?) -> Unit)? = null

    /**
     * Move to a different state of the predictor.
     * @param state one of the predictor [ElraTecState]
     * @param root passed on to the account screens as their root flag
     */
    override fun navigateTo(state: ElraTecState, root: Boolean) {
        // Stays null for branches that launch an activity or only start a request. Only a non-null
        // value leads to a fragment transaction.
        var fragment: Fragment? = null
        when (state) {
            // Both creation steps open the same register screen.
            ElraTecState.CREATE1, ElraTecState.CREATE2 -> {
                val intent = Intent(context, ElraTecCreateAccountActivity::class.java)
                intent.putExtra(ElraTecCreateAccountActivity.USER, user)
                intent.putExtra(ElraTecCreateAccountActivity.SCREEN, ElraTecCreateAccountActivity.SCREEN_REGISTER)
                intent.putExtra(ElraTecCreateAccountActivity.ROOT, root)
                // Every account-related branch uses CREATE_ACCOUNT_REQUEST, so the request code
                // alone cannot tell register, sign-in, forgot-password and predicted results
                // apart.
                startActivityForResult(intent, CREATE_ACCOUNT_REQUEST)
            }
            ElraTecState.COMPLETE_PROFILE -> {
                startActivityForResult(ElraTecCompleteProfileActivity.getStartIntent(requireContext(), user), CREATE_ACCOUNT_REQUEST)
            }
            ElraTecState.LOGIN -> {
                val intent = Intent(context, ElraTecCreateAccountActivity::class.java)
                intent.putExtra(ElraTecCreateAccountActivity.USER, user)
                intent.putExtra(ElraTecCreateAccountActivity.SCREEN, ElraTecCreateAccountActivity.SCREEN_SIGN_IN)
                intent.putExtra(ElraTecCreateAccountActivity.ROOT, root)
                startActivityForResult(intent, CREATE_ACCOUNT_REQUEST)
            }
            // Unlike the other account screens, this one gets neither the user nor the root flag.
            ElraTecState.FORGOT_PASSWORD -> {
                val intent = Intent(context, ElraTecCreateAccountActivity::class.java)
                intent.putExtra(ElraTecCreateAccountActivity.SCREEN, ElraTecCreateAccountActivity.SCREEN_FORGOT_PASSWORD)
                startActivityForResult(intent, CREATE_ACCOUNT_REQUEST)
            }
            ElraTecState.EMAIL_CONFIRM -> {
                startActivityForResult(Intent(context, ElraTecConfirmEmailActivity::class.java), EMAIL_CONFIRM_REQUEST)
            }
            ElraTecState.LOGIN_OPTION -> {
                // When the app handles login, the host activity must implement
                // ElraTecLoginCallback. Otherwise the safe cast yields null and nothing happens.
                if (ElraTec.config.usesAppLogin) {
                    (activity as? ElraTecLoginCallback)?.onElraTecLogin()
                } else {
                    val intent = Intent(context, ElraTecCreateAccountActivity::class.java)
                    intent.putExtra(ElraTecCreateAccountActivity.USER, user)
                    intent.putExtra(ElraTecCreateAccountActivity.SCREEN, ElraTecCreateAccountActivity.SCREEN_PREDIECTED)
                    intent.putExtra(ElraTecCreateAccountActivity.LOGIN, true)
                    startActivityForResult(intent, CREATE_ACCOUNT_REQUEST)
                }
            }
            // A user who is not logged in gets the predicted screen without the LOGIN extra that
            // LOGIN_OPTION sets.
            ElraTecState.PREDICTED -> {
                if (loggedIn) {
                    fragment = ElraTecPredictedPredictorFragment()
                } else {
                    val intent = Intent(context, ElraTecCreateAccountActivity::class.java)
                    intent.putExtra(ElraTecCreateAccountActivity.USER, user)
                    intent.putExtra(ElraTecCreateAccountActivity.SCREEN, ElraTecCreateAccountActivity.SCREEN_PREDIECTED)
                    startActivityForResult(intent, CREATE_ACCOUNT_REQUEST)
                }
            }
            ElraTecState.RESULTS -> {
                // The arguments bundle is created inside apply, so the safe call below finds a
                // bundle to write RESULTS into.
                fragment = PredictionsFragment().apply {
                    arguments = Bundle()
                }
                fragment.arguments?.putBoolean(PredictionsFragment.RESULTS, true)
            }
            ElraTecState.PREDICTORS -> {
                // A PredictionsFragment is added only if none is present. A repeat call, such as
                // from onViewCreated and then userHasLoggedIn, leaves the current one alone, and
                // that includes a RESULTS instance.
                val widgetsFragment = childFragmentManager.fragments.find { it is PredictionsFragment }
                if (widgetsFragment == null) {
                    fragment = PredictionsFragment()
                }
            }
            ElraTecState.SHARE -> {
                // Builds a one-off Retrofit client for the share configuration
                val baseUrl = getString(R.string.elratec_storage_url)
                val converterFactory: Converter.Factory? = GsonConverterFactory.create()
                val interceptors = emptyList<Interceptor>()
                val client: OkHttpClient = if (interceptors.isNotEmpty()) {
                    val builder = NetworkModule.okHttpClient().newBuilder()
                    for (interceptor in interceptors) {
                        builder.addInterceptor(interceptor)
                    }
                    builder.build()
                } else {
                    NetworkModule.okHttpClient()
                }
                // The request runs on the io scheduler and delivers on the main thread. Its
                // disposable is kept so onDestroy can cancel it.
                shareDisposables.add(Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(converterFactory ?: NetworkModule.defaultConverterFactory())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ShareService::class.java)
                    .getShareConfig(ElraTec.config.clientId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ shareConfig ->
                        val messageToShare =
                            shareConfig.predictorShareText + "\n" + shareConfig.shareLink
                        val shareIntent = Intent()
                            .setAction(Intent.ACTION_SEND)
                            .putExtra(Intent.EXTRA_TEXT, messageToShare)
                            .setType("text/plain")
                        val analyticsIntent =
                            Intent(context, ShareBroadcastReceiver::class.java)
                        analyticsIntent.putExtra("share_text", messageToShare)
                        // With request code 0 and FLAG_UPDATE_CURRENT, every share reuses one
                        // PendingIntent and replaces its extras with the latest text.
                        // FLAG_IMMUTABLE keeps the receiver from changing it.
                        val pendingIntent =
                            PendingIntent.getBroadcast(
                                context, 0, analyticsIntent,
                                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                            )
                        // Passing the IntentSender makes the system send the broadcast to
                        // ShareBroadcastReceiver once the user picks a target in the chooser.
                        val share = Intent.createChooser(
                            shareIntent,
                            requireActivity().getString(R.string.elratec_share_title),
                            pendingIntent.intentSender
                        )
                        startActivity(share)
                    }, {
                        // If the fragment has no view left, the error is dropped silently.
                        view?.let { Snackbar.make(it, R.string.elratec_error, Snackbar.LENGTH_LONG).show() }
                    }))
            }
            ElraTecState.TERMS_RIGHTSHOLDER -> {
                // Both terms states reuse the same fragment and differ only in the preference they
                // set.
                fragment = ElraTecContactPreferencesFragment().apply {
                    preference = rightsHolderTerms
                }
            }
            ElraTecState.TERMS_BELRALIN -> {
                fragment = ElraTecContactPreferencesFragment().apply {
                    preference = belralinTerms
                }
            }
            else -> Unit
        }
        if (fragment != null) {
            // The state name becomes the fragment tag, and replace removes whatever child
            // currently fills the container.
            childFragmentManager.beginTransaction()
                .replace(R.id.elratec_fragment, fragment, state.name)
                .commit()
        }
        // The spinner is hidden after every navigation, even one that only started an activity or
        // a share request that has not finished yet.
        binding.loadingSpinner.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only keys that are present override the defaults: home stays false and screen stays
        // null.
        arguments?.let {
            if (it.containsKey(HOME)) {
                home = it.getBoolean(HOME)
            }

            if (it.containsKey(SCREEN)) {
                screen = it.getString(SCREEN)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val userSignedIn = AuthManager.authRepository.userIsSignedIn()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // Signed in: fetch the profile and pass it to userHasLoggedIn. Not signed in: request a
        // token, ignore its result and errors, and keep no disposable, so onStop cannot cancel
        // that request.
        userSignedInDisposable = userSignedIn.subscribe({ isSignedIn ->
            if (isSignedIn) {
                profileDisposable = ProfileRepositoryHolder.getProfileRepository()
                    .fetchUserProfile()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ profile -> userHasLoggedIn(profile) }) {
                        // On failure the user is not updated and no navigation follows.
                        Logger.error("Error fetching user")
                    }
            } else {
                AuthManager.authRepository.getAuthTokenOrAnonToken()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({}) {}
            }
        })
    }

    override fun onStop() {
        super.onStop()
        // A profile that arrives after onStop is discarded. The next onStart fetches it again.
        userSignedInDisposable?.dispose()
        profileDisposable?.dispose()
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes every pending share request and leaves the container usable.
        shareDisposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // SRC_IN tints the indeterminate drawable with the primary colour.
        binding.loadingSpinner.indeterminateDrawable.setColorFilter(
            resources.getColor(R.color.elratec_primary_color),
            PorterDuff.Mode.SRC_IN
        )
        // The screen argument must match a ElraTecState name exactly, because valueOf throws
        // IllegalArgumentException otherwise. A null or empty value falls back to PREDICTORS.
        if (!screen.isNullOrEmpty()) {
            // A state is required at this point, so a bad name throws here before any profile has
            // loaded.
            navigateTo(ElraTecState.valueOf(screen!!))
        } else {
            navigateTo(ElraTecState.PREDICTORS)
        }
    }

    override fun userHasLoggedIn(profile: UserProfile) {
        // The user is stored before navigating, so the intents built in navigateTo carry the
        // fetched profile.
        this.user = profile
        if (!screen.isNullOrEmpty()) {
            val state = ElraTecState.valueOf(screen!!)
            // Sharing already ran from onViewCreated and does not use the profile.
            if (state != ElraTecState.SHARE) {
                navigateTo(state)
            }
        } else {
            // Because of the check in the PREDICTORS branch, this does nothing when a
            // PredictionsFragment is already shown.
            navigateTo(ElraTecState.PREDICTORS)
        }
        userUpdated?.invoke(profile)
    }

    companion object {
        /**
         * Argument keys that onCreate reads.
         */
        val HOME = "home"
        val SCREEN = "screen"
    }
}
