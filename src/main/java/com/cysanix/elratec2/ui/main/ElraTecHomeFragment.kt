/*
 * Shows the predictor home screen. It hosts a PredictorWidgetFragment as a child and draws a
 * profile header from the inherited user state. The widget gets its HOME flag in onCreate and is
 * attached in onViewCreated. Its userUpdated callback writes back into user and redraws. draw also
 * runs once the view exists and after any activity result, such as returning from email
 * confirmation. Button taps are forwarded to the parent, so this fragment must sit inside a
 * PredictorContainerFragment or the casts fail.
 */
package com.cysanix.elratec2.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.image2.ImageModel
import app.image2.loadImage
import app.ui.events.viewBinding
import com.cysanix.elratec2.ElraTec
import com.cysanix.elratec2.R
import com.cysanix.elratec2.databinding.FragmentElratecHomeBinding
import com.cysanix.elratec2.setStreakRibbon
import com.cysanix.elratec2.ui.PredictorContainerFragment
import com.cysanix.elratec2.ui.confirmemail.ElraTecConfirmEmailActivity
import com.cysanix.elratec2.ui.widget.PredictorWidgetFragment
import com.cysanix.tracker.core.models.Screen
import tracking.track

class ElraTecHomeFragment : ElraTecFragment() {

    private var binding by viewBinding(FragmentElratecHomeBinding::bind)
    /**
     * Created once per fragment instance, so the same widget, with its arguments and callback, is
     * reused when the view is rebuilt.
     */
    private val elraTecWidget = PredictorWidgetFragment()

    override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
    ): FrameLayout {
        // Inflated without a parent and stored in the view binding delegate, so draw and
        // onViewCreated can reach the views.
        binding = FragmentElratecHomeBinding.inflate(inflater)
        return binding.root
    }

    fun draw() {
        elraTecWidget.user = user
        user?.profilePictureUrl?.let {
            binding.elratecHomeUserAvatar.loadImage(it, ImageModel.ImagePlaceholder.Resource(R.drawable.elratec_avatar_placeholder))
        }
        // The + binds tighter than the elvis, so a non-null screenName wins and the first and last
        // names are joined only as a fallback.
        binding.elratecHomeUserScreenName.text = user?.screenName ?: user?.firstName + " " + user?.lastName
        binding.elratecHomeUserFullName.text = getString(R.string.elratec_home_full_name, user?.firstName, user?.lastName)
        if (user != null) {
            // The logged-in and logged-out branches use separate URL templates and separate image
            // views, each filled with the client id.
            val header = String.format(getString(R.string.elratec_logged_in_header_url), ElraTec.config.clientId)
            binding.elratecHomeHeaderBackground.loadImage(header)
            val streak = this.elraTecUser?.summary?.streak
            // The ribbon appears only from five upward: a streak of 4 hides the container, while 5
            // shows it with text "5".
            if (streak != null && streak > 4) {
                binding.elratecLeaderboardStreakContainer.visibility = View.VISIBLE
                binding.elratecLeaderboardStreakText.text = streak.toString()
                binding.elratecLeaderboardStreakRibbon.setStreakRibbon(streak)
            } else {
                binding.elratecLeaderboardStreakContainer.visibility = View.GONE
            }
            binding.elratecHomeProfileContainer.visibility = View.VISIBLE
            binding.elratecHomeHeaderLoggedOut.visibility = View.GONE
        } else {
            val header = String.format(getString(R.string.elratec_logged_out_header_url), ElraTec.config.clientId)
            binding.elratecHomeHeaderLoggedOutImage.loadImage(header)
            binding.elratecHomeProfileContainer.visibility = View.GONE
            binding.elratecHomeHeaderLoggedOut.visibility = View.VISIBLE
        }
    }

    override fun navigateTo(state: ElraTecState, animate: Boolean) {
        when (state) {
            ElraTecState.EMAIL_CONFIRM ->
                startActivityForResult(Intent(context, ElraTecConfirmEmailActivity::class.java), EMAIL_CONFIRM_REQUEST)
            else -> {}
        }
    }
    /**
     * Redraws whatever the request code or result, so returning from any started activity
     * refreshes the header.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        draw()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        elraTecWidget.arguments = Bundle().apply {
            putBoolean(PredictorWidgetFragment.HOME, true)
        }
        // Screen tracking is tied to this fragment's lifecycle.
        lifecycle.track(Screen("Predictor Home", "predictor"), activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is set before the widget is attached, so user changes from the widget reach
        // this fragment.
        elraTecWidget.userUpdated = {
            user = it
            draw()
        }
        childFragmentManager.beginTransaction()
          .replace(R.id.elratec_home_main, elraTecWidget, "Home")
          .commit()
        binding.elratecHomeResults.setOnClickListener {
            (parentFragment as PredictorContainerFragment).showResultsFragment()
        }
        binding.elratecHomeLeaderboard.setOnClickListener {
            (parentFragment as PredictorContainerFragment).showLeaderboardFragment()
        }
        // The flag only ever turns the leagues button on, but its click listener is set either
        // way.
        if (resources.getBoolean(R.bool.elratec_leagues_enabled)) {
            binding.elratecHomeLeagues.visibility = View.VISIBLE
        }
        binding.elratecHomeLeagues.setOnClickListener {
            (parentFragment as PredictorContainerFragment).showLeaguesFragment()
        }
        if (!resources.getBoolean(R.bool.elratec_home_text_enabled)) {
            binding.predictorHomeTextContainer.visibility = View.GONE
        }
        // The first render happens here, once the binding and listeners are in place.
        draw()
    }
}
