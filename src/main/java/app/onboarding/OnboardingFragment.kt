/*
 * Fills the welcome screen's header image, title, subtitle and button label from string resources
 * once its view exists, and turns the button's tap into a MainEvent for the view model. The
 * binding is read only inside onViewCreated, after super has run.
 */
package app.onboarding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.image2.loadImage
import app.onboarding2.BaseOnboardingFragment
import app.tracking.screen.createScreenTracker
import app.transition2.MainEvent
import app.ui.events.viewBinding
import com.cysanix.rugby.rfl.R
import com.cysanix.rugby.rfl.databinding.FragmentOnboardingBinding
import com.cysanix.rugby.rfl.ui.onboarding.fragments.OnboardingFragmentViewModel
import com.cysanix.tracker2.models.TrackingEvent

/** The welcome step, the last of the onboarding: its button takes the fan to the app. */
class OnboardingFragment : BaseOnboardingFragment(layoutRes = R.layout.fragment_onboarding) {

    companion object {
        fun newInstance(): OnboardingFragment {
            return OnboardingFragment()
        }
    }

    private val binding by viewBinding(FragmentOnboardingBinding::bind)

    private val viewModel by viewModels<OnboardingFragmentViewModel>()

    private val tracker = createScreenTracker(
        TrackingEvent.Screen.Data(
            "Welcome Onboarding",
        ),
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The header image is named by a string resource and loaded into the header view through
        // loadImage.
        binding.onboardingImageHeader.loadImage(getString(R.string.onboarding_image))
        binding.titleText.text = getString(R.string.onboarding_title)
        binding.subtitleText.text = getString(R.string.onboarding_subtitle)
        binding.actionButton.text = getString(R.string.onboarding_action)
        // The fragment does not navigate itself: it passes MainEvent to the view model's
        // sendEvent.
        binding.actionButton.setOnClickListener { viewModel.sendEvent(MainEvent) }
    }
}
