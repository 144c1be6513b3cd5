/*
 * Bottom-sheet fragment that hosts the poll screen in a ComposeView. Subclasses supply
 * renderContent, which wraps the shared content in their theme scope. The poll id is read from the
 * fragment arguments under POLL_ID_KEY and passed with the fragment-scoped view model to
 * pollScreen. pollScreen's callback closes the sheet.
 */
package bridge.poll.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.fragment.app.viewModels
import com.cysanix.bridge.ui.compose.sheets.polls.BridgePollViewModel
import com.cysanix.bridge.ui.compose.sheets.polls.pollScreen
import app.torrotra.BridgeThemeScope

abstract class BridgePollBottomSheetFragment : BaseBottomSheetFragment() {

    private val viewModel: BridgePollViewModel by viewModels()

    /**
     * Read lazily on first use, during composition, and requireNotNull throws
     * IllegalArgumentException if the argument was never set.
     */
    private val pollId: String by lazy {
        requireNotNull(arguments?.getString(POLL_ID_KEY))
    }

    /**
     * Implementations must invoke content, or the poll screen never appears.
     */
    @Composable
    abstract fun renderContent(
        content: @Composable BridgeThemeScope.() -> Unit
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            renderContent {
                // The interop connection forwards Compose scroll deltas to the View-based sheet.
                // Without it, scrolling the poll would not drag or expand the sheet.
                Column(
                    modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The trailing lambda calls dismiss(), so the poll screen decides when the
                    // sheet closes.
                    pollScreen(viewModel, pollId) {
                        dismiss()
                    }
                }
            }
        }
    }

    companion object {
        const val POLL_ID_KEY = "POLL_ID_KEY"
    }
}
