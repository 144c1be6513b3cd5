/*
 * Hosts the sign-in, sign-up, password-reset, profile and opt-in steps as child fragments in one
 * container and moves the user between them. The start step comes from the flow given to
 * newInstance; CHECK_PROFILE_COMPLETION instead loads the profile, and AuthViewModel's LiveData
 * then drives the rest: missing names lead to the profile form, otherwise contact preferences are
 * checked and the host either finishes or shows opt-in screens. Every step goes through
 * showFragment, which records its class name so handleBack knows the current step. The view model
 * is built in onCreate and observed from onViewCreated.
 */
package app.auth5

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import app.auth4.AuthManager
import app.bridge.profile.ProfileRepositoryHolder
import app.profile.address.CreateProfileAddressFragment
import app.profile.address.CreateProfileFragment
import app.profile2.RegisterAccountFragment
import app.ui.events.EventObserver
import app.util2.observeChanges
import com.cysanix.fs.auth.data.ExpiredRefreshTokenException
import com.cysanix.fs.auth.data.InvalidRefreshTokenException
import com.cysanix.fs.auth.data.MalformedRefreshTokenException
import elratec.optin.ElratecOptInFragment
import forgotpassword.ForgotPasswordFragment
import forgotpassword.ForgotPasswordSuccessFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import signin.SignInFragment

class AuthFragment : Fragment(), AuthNavigation {

    enum class AuthFlow {
        SIGN_IN_SHORT, SIGN_IN_FULL, SIGN_UP_SHORT, SIGN_UP_FULL, CHECK_PROFILE_COMPLETION, INCOMPLETE_PROFILE
    }

    private lateinit var authViewModel: AuthViewModel

    /**
     * Class name of the step last put in the container, or null before any; handleBack compares it
     * with the two password-reset screens.
     */
    private var fragmentClassName: String? = null

    private lateinit var authFlow: AuthFlow

    /**
     * Set only through newInstance; a null onSuccess makes finishWithResult close the activity,
     * and a null onError drops non-token errors.
     */
    private var onError: (() -> Unit)? = null
    private var onSuccess: (() -> Unit)? = null

    private fun invokeOnError() {
        onError?.let { it() }
    }

    private fun initViewModel() {
        val profileRepository = ProfileRepositoryHolder.profileRepository
        val ioScheduler = Schedulers.io()
        val uiScheduler = AndroidSchedulers.mainThread()

        // Scoped to this fragment, so the same view model and its pending requests outlive a
        // configuration change; the factory is used only on first creation.
        authViewModel = ViewModelProviders.of(
            this,
            AuthViewModel.Factory(profileRepository, ioScheduler, uiScheduler)
        ).get(AuthViewModel::class.java)
    }

    private fun observeViewModel() {
        observeAuthResult()
        observeProfileComplete()
        observeClientId()
        observeErrors()
    }


    private fun observeProfileComplete() {
        authViewModel.preferencesSet.observeChanges(viewLifecycleOwner) {
            // Finishes once every preference is set, or when auto refresh is off; otherwise it
            // shows the opt-in for the "BELRALIN" client.
            if (it == true || !AuthManager.isAutoRefresh) {
                finishWithResult()
            } else {
                showClientAuth("BELRALIN")
            }
        }
    }

    private fun observeAuthResult() {
        // The event is true when first or last name is null or blank; only with both names present
        // are preferences fetched for the platform and second client ids.
        authViewModel.nameComplete.observe(viewLifecycleOwner, EventObserver { incomplete ->
            if (incomplete) {
                showIncompleteProfile()
            } else {
                authViewModel.checkPreferencesSet(
                    getString(R.string.platform_client_id),
                    getString(R.string.elratec_client_id)
                )
            }
        })
    }

    private fun observeClientId() {
        authViewModel.clientId.observeChanges(viewLifecycleOwner) {
            // After the "BELRALIN" client is saved, the opt-in is shown again for the elratec
            // client; any other id, or auto refresh being off, finishes.
            if (it != "BELRALIN" || !AuthManager.isAutoRefresh) {
                finishWithResult()
            } else {
                showClientAuth(getString(R.string.elratec_client_id))
            }
        }
    }

    private fun observeErrors() {
        // The three refresh-token failures return the user to sign-in with no prefilled code; any
        // other error goes to onError.
        authViewModel.errors.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                is MalformedRefreshTokenException,
                is ExpiredRefreshTokenException,
                is InvalidRefreshTokenException -> {
                    showCodeEntry(null)
                }

                else -> invokeOnError()
            }
        })
    }

    private fun showFragment(fragment: Fragment) {
        fragmentClassName = fragment.javaClass.name
        // replace drops whatever step was in the container, so one step is shown at a time.
        childFragmentManager
            .beginTransaction()
            .replace(R.id.auth_fragment_container, fragment)
            .commit()
    }

    /**
     * @return **true** if handled
     */
    fun handleBack(): Boolean = when (fragmentClassName) {
        // On either password-reset screen, back returns to sign-in and counts as handled; any
        // other step, or none yet, gives false so the caller handles it.
        ForgotPasswordFragment::class.java.name, ForgotPasswordSuccessFragment::class.java.name -> {
            showCodeEntry()
            true
        }
        else -> false
    }

    fun finishWithResult() {
        // The elvis branch runs only when onSuccess is null, since calling a callback yields Unit;
        // then the activity gets RESULT_OK and is finished.
        onSuccess?.let { it() } ?: {
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }()
    }

    fun showClientAuth(client: String) {
        showFragment(
            ElratecOptInFragment.Factory.newInstance(client)
        )
    }

    override fun showIncompleteProfile() {
        // true only for SIGN_IN_FULL and SIGN_UP_FULL, the same rule showSignUp uses.
        showFragment(
            CreateProfileFragment.newInstance(
                authFlow == AuthFlow.SIGN_UP_FULL || authFlow == AuthFlow.SIGN_IN_FULL
            )
        )
    }

    override fun showSignUp() {
        showFragment(
            RegisterAccountFragment.newInstance(
                authFlow == AuthFlow.SIGN_UP_FULL || authFlow == AuthFlow.SIGN_IN_FULL
            )
        )
    }

    override fun showResetSuccess(email: String) {
        showFragment(ForgotPasswordSuccessFragment.newInstance(email))
    }

    override fun showCodeEntry(code: String?) {
        showFragment(SignInFragment.newInstance(code))
    }

    override fun showCompleteProfile() {
        showFragment(CreateProfileAddressFragment.newInstance())
    }

    override fun showWelcome() {
        showFragment(ForgotPasswordFragment.newInstance())
    }

    override fun continueAfterReset() {
        showCodeEntry()
    }

    override fun navigateNext() {
        showIncompleteProfile()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_auth_entry, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()

        // The cast throws if the arguments hold no flow, so the fragment has to be created through
        // newInstance.
        authFlow = arguments?.getSerializable("AUTH_FLOW_EXTRA") as AuthFlow

        // A restored step stays on screen.
        val restoredStep = childFragmentManager.findFragmentById(R.id.auth_fragment_container)
        if (savedInstanceState != null && restoredStep != null) {
            // Keeping the restored class name lets handleBack work after recreation, and returning
            // early stops the start step below from replacing the restored one.
            fragmentClassName = restoredStep.javaClass.name
            return
        }

        when (authFlow) {
            AuthFlow.SIGN_IN_FULL, AuthFlow.SIGN_IN_SHORT -> showCodeEntry()
            AuthFlow.SIGN_UP_FULL, AuthFlow.SIGN_UP_SHORT -> showSignUp()
            AuthFlow.INCOMPLETE_PROFILE -> showIncompleteProfile()
            // No step is shown here; the container stays empty until the profile result or an
            // error reaches the observers.
            AuthFlow.CHECK_PROFILE_COMPLETION -> authViewModel.loadProfile()
        }
    }

    companion object {

        /**
         * Keeps the callbacks on the instance and puts the flow in the arguments under
         * AUTH_FLOW_EXTRA, where onViewCreated reads it.
         */
        fun newInstance(
            flow: AuthFlow,
            onSuccess: (() -> Unit)? = null,
            onError: (() -> Unit)? = null
        ) = AuthFragment().apply {
            this.onSuccess = onSuccess
            this.onError = onError
            arguments = Bundle().apply {
                putSerializable("AUTH_FLOW_EXTRA", flow)
            }
        }
    }
}
