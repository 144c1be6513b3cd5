package com.cysanix.rugby.rfl.ui.tables

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import app.dialog.DialogCallbacks
import app.dialog.DialogController
import app.theme.defaultColors
import app.theme.AppTheme
import app.theme.getDefaultTypography
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import app.core.BaseDialogFragment

class TablesFilterDialogFragment : BaseDialogFragment(0), DialogCallbacks {

    private val viewModel: TablesFilterViewModel by viewModels()

    private var dialogController : DialogController? = null

    /**
     * Back works in two steps. With active filters, the first call only resets them and keeps the
     * dialog open, and the next call dismisses it. Returns false only when nothing is filtered and
     * the fragment is not visible.
     */
    fun clearOrDismiss(): Boolean {
        return when {
            viewModel.state.value.activeFilters.isNotEmpty() -> {
                viewModel.resetFilters()
                true
            }
            isVisible -> {
                dialogController?.dismiss()
                true
            }
            else -> false
        }
    }

    override fun onBackPressed(dialogController: DialogController?): Boolean {
        // Always reports the press as handled, even when clearOrDismiss returns false.
        clearOrDismiss()
        return true
    }


    override fun attachDialogController(dialogController: DialogController?) {
        this.dialogController = dialogController
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.loadFilterOptions()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme(
                    colors = defaultColors,
                    typography = getDefaultTypography(),
                ) {
                    Scaffold(
                        modifier = Modifier
                            .fillMaxSize()
                            .nestedScroll(rememberNestedScrollInteropConnection())
                    ) { _ ->
                        TablesFilterDialogScreen(viewModel = viewModel, onFilterSelected = viewModel::toggleFilter)
                    }
                }
            }
        }
    }

    override fun onConfirm(dialogController: DialogController?): Boolean {
        viewModel.saveFilters()
        // The result Bundle is empty; the chosen filters are stored by saveFilters, not passed
        // back through it.
        dialogController?.setResult(Bundle())
        return true
    }
}
