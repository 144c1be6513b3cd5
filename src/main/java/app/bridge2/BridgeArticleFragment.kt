/*
 * Shows one bridge article in Compose, taking the article id and the toolbar flag from fragment
 * arguments. newInstance writes both keys, and onCreate starts the load through the
 * fragment-scoped BridgeArticleViewModel. onCreateView hosts BridgeArticleScreen, whose refresh
 * callback repeats the same load with the same id and parameter string.
 */
package app.bridge2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.res.Strings
import app.theme.AppTheme
import app.theme.RFLBridgeTheme
import com.cysanix.rugby.rfl.ui.bridge.BridgeArticleScreen
import com.cysanix.rugby.rfl.ui.bridge.BridgeArticleViewModel

class BridgeArticleFragment : BaseFragment() {
    private val viewModel by viewModels<BridgeArticleViewModel>()

    companion object {
        fun newInstance(articleId: String, showToolbar: Boolean): BridgeArticleFragment {
            return BridgeArticleFragment().apply {
                arguments =
                    bundleOf("ARTICLE_ID_KEY" to articleId, "SHOW_TOOLBAR" to showToolbar)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The load runs in onCreate and not in onCreateView, so recreating only the view does not
        // load again. requireNotNull throws if the arguments hold no article id.
        viewModel.loadArticle(requireNotNull(requireArguments().getString("ARTICLE_ID_KEY")), getString(Strings.bridge_article_param))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = ComposeView(requireContext())

        view.apply {
            setContent {
                AppTheme {
                    RFLBridgeTheme {
                        // The flag is read inside the composition, and getBoolean returns false
                        // when the key is absent.
                        val showToolbar = requireArguments().getBoolean("SHOW_TOOLBAR")

                        BridgeArticleScreen(
                            model = viewModel,
                            onRefresh = {
                                viewModel.loadArticle(requireNotNull(requireArguments().getString("ARTICLE_ID_KEY")), getString(Strings.bridge_article_param))
                            },
                            showToolbar = showToolbar
                        )
                    }
                }
            }
        }

        return view
    }
}
