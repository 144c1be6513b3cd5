/*
 * Shows the sub-menu in a dialog fragment whose view is a ComposeView rendering SubMoreMenuScreen
 * inside AppTheme, fed by a fragment-scoped view model, with URL opening handed to the activity
 * controller.
 */
package app.viewmodel.names

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import app.core.BaseDialogFragment
import app.theme.AppTheme
import com.cysanix.rugby.rfl.ui.more.ccbs.SubMoreMenuCCBViewModel
import com.cysanix.rugby.rfl.ui.more.ccbs.SubMoreMenuScreen

class SubMoreMenuCCBFragment : BaseDialogFragment(0) {

    private val viewModel: SubMoreMenuCCBViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    SubMoreMenuScreen(
                        viewModel,
                        { url -> getActivityController()?.openUrl(url) }
                    )
                }
            }
        }
}
