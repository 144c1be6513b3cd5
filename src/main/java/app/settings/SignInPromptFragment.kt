/*
 * Shows the sign-in prompt and sends the user on to sign-in or sign-up. onCreate builds the view
 * model before any view exists, and building it starts the signed-in check. onCreateView inflates
 * the binding, and onViewCreated loads the logo and wires both buttons to navigation events on the
 * view model.
 */
package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.auth4.AuthManager
import app.bridge.util.FormSheetStyleIds
import app.image2.loadImage
import app.predictor4.StringResources
import app.support.AppGlobals
import app.ui.events.viewBinding
import com.cysanix.fs.settings.ui.databinding.FragmentSettingsSignInPromptBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SignInPromptFragment : Fragment() {
    companion object {
        fun newInstance(): SignInPromptFragment = SignInPromptFragment()
    }

    private lateinit var viewModel: SignInViewModel
    /**
     * Backed by the viewBinding delegate; it is set in onCreateView, and onViewCreated reads it.
     */
    private var binding by viewBinding(FragmentSettingsSignInPromptBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        // It is inflated without the container; the fragment manager attaches the returned root
        // itself.
        binding = FragmentSettingsSignInPromptBinding.inflate(inflater)
        return binding.root
    }

    private fun initViewModel() {
        val repository = AuthManager.instance.authRepository
        val navigator = AppGlobals.navigator
        // The provider is scoped to this fragment, so a recreated fragment gets the same view
        // model back, and the factory, with its sign-in check, runs only for the first one.
        viewModel = ViewModelProvider(
            this,
            SignInViewModelFactory(
                repository,
                navigator,
                ioScheduler = Schedulers.io(),
                uiScheduler = AndroidSchedulers.mainThread()
            )
        )[SignInViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onViewCreated, so viewModel is set before the click listeners can use it.
        initViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The image reference is a formatted string resource, built from clubLogoDescription with
        // the formSheetStyle string as its argument.
        binding.clubLogo.loadImage(
            getString(
                StringResources.clubLogoDescription,
                getString(FormSheetStyleIds.formSheetStyle)
            )
        )
        binding.signInButton.setOnClickListener {
            viewModel.navigateToSignIn()
        }
        binding.signUpButton.setOnClickListener {
            viewModel.navigateToSignUp()
        }
    }
}
