/*
 * Onboarding step that asks for permission to post notifications and then tells its view model
 * that the step is complete. On Android 13 and later, when the permission is not yet granted, the
 * action button starts the system permission request. In every other case it completes straight
 * away. The launcher is registered as a property initialiser, so it exists before the fragment is
 * created, as the Activity Result API requires. Texts and the header image are bound from string
 * resources once the view exists.
 */
package app.onboarding2

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.image2.loadImage
import app.transition2.OnboardingEvent
import app.tracking.screen.createScreenTracker
import app.ui.events.viewBinding
import com.cysanix.rugby.rfl.R
import com.cysanix.rugby.rfl.databinding.FragmentOnboardingBinding
import com.cysanix.rugby.rfl.ui.onboarding.fragments.OnboardingFragmentViewModel
import com.cysanix.tracker2.models.TrackingEvent

class NotificationsOnboardingFragment : BaseOnboardingFragment(layoutRes = R.layout.fragment_onboarding) {

    companion object {
        /**
         * Returns a new instance of [NotificationsOnboardingFragment].
         */
        fun newInstance(): NotificationsOnboardingFragment {
            return NotificationsOnboardingFragment()
        }
    }

    private val binding by viewBinding(FragmentOnboardingBinding::bind)

    /**
     * This view model is scoped to this fragment, and both completion paths send their event to
     * it.
     */
    private val viewModel by viewModels<OnboardingFragmentViewModel>()

    private val tracker = createScreenTracker(
        TrackingEvent.Screen.Data(
            "Notifications Onboarding",
        ),
    )

    // Onboarding moves on whether or not the permission was granted.
    private val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
        viewModel.sendEvent(OnboardingEvent.COMPLETE)
    }

    private fun bindTexts() {
        // The header image source comes from a string resource and is handed to loadImage as is.
        binding.onboardingImageHeader.loadImage(getString(R.string.notifications_onboarding_image))
        binding.subtitleText.text = getString(R.string.notifications_onboarding_subtitle)
        binding.titleText.text = getString(R.string.notifications_onboarding_title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding happens here because the view binding needs the fragment's view, which exists
        // only from onViewCreated on.
        bindTexts()

        binding.actionButton.setOnClickListener {
            // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). Below that
            // level the check is skipped and the step completes at once, as it also does when the
            // permission is already granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                viewModel.sendEvent(OnboardingEvent.COMPLETE)
            }
        }
    }
}
