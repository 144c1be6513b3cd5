/*
 * Hosts a Compose match screen for one fixture. newInstance packs the fixture id and the data
 * provider's name into the arguments. onCreate unpacks them and hands them to the view model, and
 * onViewCreated tells the view model when the screen reappears. Article clicks go to the host
 * activity's navigator.
 */
package app.ui.garremex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.cysanix.rugby.rfl.domain.DataProvider
import com.cysanix.rugby.rfl.ui.main.MainActivity
import com.cysanix.rugby.rfl.ui.match.newmatchcentre.GarreMexScreen
import com.cysanix.rugby.rfl.ui.match.newmatchcentre.GarreMexViewModel

class GarreMexFragment : HiltFragment() {

    /**
     * Resolved on the first click and then cached. It stays null when the host is not
     * MainActivity, so clicks then do nothing.
     */
    val activityListener by lazy {
        val activity = this@GarreMexFragment.activity
        if (activity !is MainActivity) null
        else activity.navigator
    }

    private val viewModel: GarreMexViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a fixture id, the view model is never told which fixture to show.
        val fixtureId = arguments?.getString(ARG_FIXTURE_ID)
        if (fixtureId != null) {
            // A missing provider falls back to FLUID. valueOf throws IllegalArgumentException for
            // a name that matches no constant.
            val dataProviderName = arguments?.getString(ARG_DATA_PROVIDER) ?: "FLUID"
            val dataProvider = DataProvider.valueOf(dataProviderName)
            viewModel.onFixtureSelected(fixtureId, dataProvider)
        }
    }

    /** Set once the view was first made: a later one is this screen shown again, back from one it opened. */
    private var shown = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag lives on the fragment, not on the view. It therefore survives the view being
        // torn down on the back stack, but it starts over if the fragment itself is recreated.
        if (shown) viewModel.onShownAgain()
        shown = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            GarreMexScreen(
                viewModel = viewModel,
                onArticleClicked = { activityListener?.showScore(it) }
            )
        }
    }

    companion object {
        private const val ARG_FIXTURE_ID = "FIXTURE_ID"
        private const val ARG_DATA_PROVIDER = "DATA_PROVIDER"

        fun newInstance(fixtureId: String, dataProvider: DataProvider) =
            GarreMexFragment().apply {
                arguments = bundleOf(
                    ARG_FIXTURE_ID to fixtureId,
                    ARG_DATA_PROVIDER to dataProvider.name
                )
            }
    }
}
