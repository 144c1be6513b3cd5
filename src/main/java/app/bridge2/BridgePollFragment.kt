/*
 * Builds a fragment that carries a poll id in its arguments bundle and wraps the content passed to
 * renderContent in RFLBridgeTheme.
 */
package app.bridge2

import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import app.torrotra.BridgeThemeScope
import app.theme.RFLBridgeTheme
import com.cysanix.rugby.rfl.ui.bridge.BaseHiltFragment

class BridgePollFragment : BaseHiltFragment() {
    companion object {
        private const val POLL_ID_KEY = "POLL_ID_KEY"

        fun newInstance(pollId: String): BridgePollFragment {
            val fragment = BridgePollFragment()
            // The id goes into arguments so it is kept when the framework recreates the fragment,
            // which constructor parameters would not be.
            fragment.arguments = bundleOf(POLL_ID_KEY to pollId)
            return fragment
        }
    }

    @Composable
    override fun renderContent(content: @Composable BridgeThemeScope.() -> Unit) {
        RFLBridgeTheme {
            content()
        }
    }

}
