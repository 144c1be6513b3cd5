/*
 * Builds its view as a ComposeView showing PollsScreen, wrapped in AppTheme and then
 * RFLBridgeTheme.
 */
package app.polls

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import app.theme.AppTheme
import app.theme.RFLBridgeTheme
import com.cysanix.rugby.rfl.ui.polls.PollsScreen
import com.cysanix.rugby.rfl.ui.polls.PollsViewModel

/**
 * The polls list: the sponsored manual polls as poll blocks, pulled down to reload.
 */
class PollsFragment : PollsFragmentBase() {
    private val viewModel by viewModels<PollsViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    RFLBridgeTheme {
                        // The screen takes its state from the fragment-scoped PollsViewModel, and
                        // a pull to refresh calls loadPolls on that same model.
                        PollsScreen(model = viewModel, onRefresh = viewModel::loadPolls)
                    }
                }
            }
        }
}
