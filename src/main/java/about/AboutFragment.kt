/*
 * Shows the about screen: it sets the activity title and the version text, then wires five views
 * to handlers that hand off to the navigator. The app feedback, video feedback and rate app
 * handlers first send a structured "button_pressed" tracking event labelled with their action.
 * Every navigator call is skipped when navigator is null.
 */
package about

import android.os.Bundle
import android.view.View
import app.tracking.TrackerState
import app.tracking.screen.createScreenTracker
import app.ui.events.viewBinding
import com.cysanix.rugby.rfl.R
import app.core.BaseFragment
import app.viewbinding.MatchDetailBinding as FragmentAboutBinding
import com.cysanix.tracker2.models.TrackingEvent

class AboutFragment : BaseFragment(R.layout.fragment_about) {

    private val binding by viewBinding(FragmentAboutBinding::bind)
    private val tracker = createScreenTracker(TrackingEvent.Screen.Data("About"))

    private fun onAppFeedbackClick(view: View) {
        // The event is tracked before navigating, so it is sent even when navigator is null.
        TrackerState.trackingEventBus2.track(
            TrackingEvent.Structured("about", "button_pressed", "", "app_feedback", 0.0)
        )
        navigator?.openAppFeedback()
    }

    private fun onVideoFeedbackClick(view: View) {
        TrackerState.trackingEventBus2.track(
            TrackingEvent.Structured("about", "button_pressed", "", "video_feedback", 0.0)
        )
        navigator?.openVideoFeedback()
    }

    private fun onRateAppClick(view: View) {
        TrackerState.trackingEventBus2.track(
            TrackingEvent.Structured("about", "button_pressed", "", "rate_app", 0.0)
        )

        navigator?.rateApp()
    }

    /**
     * Unlike the three handlers above, these two send no tracking event.
     */
    private fun onSupportClick(view: View) = navigator?.openSupport()

    private fun onTermsClick(view: View) = navigator?.openTerms()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().setTitle(getString(R.string.about_title))

        binding.detailText.text = getString(R.string.app_version_format, "1.15.1")

        // Each listener passes on the clicked view, which the handlers accept but never use.
        binding.contentLayout.setOnClickListener { onAppFeedbackClick(it) }
        binding.footer.setOnClickListener { onVideoFeedbackClick(it) }
        binding.headerLayout.setOnClickListener { onRateAppClick(it) }
        binding.timeStamp.setOnClickListener { onSupportClick(it) }
        binding.status.setOnClickListener { onTermsClick(it) }
    }
}
