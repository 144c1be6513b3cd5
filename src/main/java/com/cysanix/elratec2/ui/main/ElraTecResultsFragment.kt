/*
 * Shows a results screen with a header image above an embedded predictor widget. The widget is set
 * up in home mode for the "RESULTS" screen. The header URL is built from a string resource and the
 * configured client id. The screen is reported to tracking on creation, tied to this fragment's
 * lifecycle. The widget is put in place through the child fragment manager each time the view is
 * created.
 */
package com.cysanix.elratec2.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.image2.loadResizedMedia
import app.ui.events.viewBinding
import com.cysanix.elratec2.ElraTec
import com.cysanix.elratec2.R
import com.cysanix.elratec2.databinding.ActivityElratecResultsBinding
import com.cysanix.elratec2.ui.widget.PredictorWidgetFragment
import com.cysanix.tracker.core.models.Screen
import tracking.trackScreen

class ElraTecResultsFragment : Fragment() {

    private var binding by viewBinding(ActivityElratecResultsBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {
        return ActivityElratecResultsBinding.inflate(inflater).also { binding = it }.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackScreen(lifecycle, Screen(
                name = "Results",
                contentId = "predictor"), activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragmentManager = childFragmentManager
        // The arguments tell the widget that it is on the home layout and which screen it is on.
        val fragment = PredictorWidgetFragment().apply {
            arguments = Bundle().apply {
                putBoolean(PredictorWidgetFragment.HOME, true)
                putString(PredictorWidgetFragment.SCREEN, "RESULTS")
            }
        }
        // replace rather than add, so a recreated view swaps in the new widget instead of stacking
        // a second one in the same container.
        fragmentManager
                .beginTransaction()
                .replace(R.id.elratec_results_fragment, fragment, "Results")
                .commit()

        // The resource string is a format pattern whose placeholder takes the configured client
        // id.
        val headerUrl = String.format(
                getString(R.string.elratec_results_header_url),
                ElraTec.config.clientId)
        binding.elratecResultsHeaderImage.loadResizedMedia(urlPath = headerUrl)
    }
}
