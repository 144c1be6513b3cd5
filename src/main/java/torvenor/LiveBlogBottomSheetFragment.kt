/*
 * Hosts the live-blog Compose screen in a fragment that gets its ids from its argument bundle.
 * newInstance stores the live blog id and client id under private keys. Lazy properties read them
 * back when the content first composes, and pass them to the screen with a fragment-scoped view
 * model.
 */
package torvenor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.compose.ui.platform.ComposeView
import com.cysanix.bridge.ui.compose.sheets.liveblog.BridgeLiveBlogScreen
import com.cysanix.bridge.ui.compose.sheets.liveblog.BridgeLiveBlogViewModel

class LiveBlogBottomSheetFragment : BaseFragment() {

    private val viewModel: BridgeLiveBlogViewModel by viewModels()

    /**
     * Throws if the fragment was built without these arguments, such as by calling the constructor
     * instead of newInstance. Because the property is lazy, the check waits until the value is
     * first read.
     */
    private val liveBlogId by lazy { requireNotNull(arguments?.getString(LIVE_BLOG_ID_KEY)) }

    private val clientId by lazy { requireNotNull(arguments?.getString(CLIENT_ID_KEY)) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? = ComposeView(requireContext()).apply {
        setContent {
            BridgeLiveBlogScreen(
                viewModel = viewModel,
                liveBlogId = liveBlogId,
                clientId = clientId,
            )
        }
    }

    companion object {

        private const val LIVE_BLOG_ID_KEY = "LIVE_BLOG_ID_KEY"
        private const val CLIENT_ID_KEY = "CLIENT_ID_KEY"

        fun newInstance(liveBlogId: String, clientId: String): LiveBlogBottomSheetFragment =
            LiveBlogBottomSheetFragment()
                .apply {
                    // Keeping the ids in arguments lets Android restore them when it recreates the
                    // fragment.
                    arguments = bundleOf(
                        LIVE_BLOG_ID_KEY to liveBlogId,
                        CLIENT_ID_KEY to clientId,
                    )
                }
    }

}
