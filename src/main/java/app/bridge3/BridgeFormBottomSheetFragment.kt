/*
 * Bottom sheet that shows a Compose form. create puts the form and client ids in the fragment
 * arguments, and lazy properties read them back on first use. onCreateView hosts BridgeFormScreen
 * in a ComposeView with a view model scoped to this fragment.
 */
package app.bridge3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.cysanix.bridge.ui.compose.sheets.forms.BridgeFormScreen
import com.cysanix.bridge.ui.compose.sheets.forms.BridgeFormViewModel

class BridgeFormBottomSheetFragment : BridgeFormBottomSheetBase() {
    private val viewModel: BridgeFormViewModel by viewModels()

    /**
     * requireNotNull throws IllegalArgumentException on first read if the fragment was made
     * without create, so the arguments hold no id.
     */
    private val formId: String by lazy {
        requireNotNull(
            arguments?.getString(FORM_ID_KEY)
        )
    }

    private val clientId: String by lazy {
        requireNotNull(
            arguments?.getString(CLIENT_ID_KEY)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                BridgeFormScreen(
                    viewModel = viewModel,
                    formId = formId,
                    clientId = clientId
                )
            }
        }
    }

    companion object {
        private const val FORM_ID_KEY = "FORM_ID_KEY"
        private const val CLIENT_ID_KEY = "CLIENT_ID_KEY"

        fun create(
            formId: String,
            clientId: String
        ): BridgeFormBottomSheetFragment {
            return BridgeFormBottomSheetFragment().apply {
                // Storing the ids in arguments instead of fields lets them survive when the system
                // recreates the fragment.
                arguments = bundleOf(FORM_ID_KEY to formId, CLIENT_ID_KEY to clientId)
            }
        }
    }
}
