/*
 * Shows the tables screen as Compose content inside a fragment and adds a filter action to the
 * options menu. The action logs a tracking event and opens a filter dialog that hosts
 * TablesFilterDialogFragment, and the dialog's listener asks the shared view model to reload tabs.
 * The fragment owns the view model and passes it into both TablesScreen and the dialog listener.
 * It switches its options menu on in onResume and off in onPause.
 */
package app.tables

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import app.dialog.FilterDialog
import app.res.Ids
import app.res.Menus
import app.res.Strings
import app.theme.AppTheme
import app.theme.defaultColors
import app.theme.getDefaultTypography
import app.tracking.TrackerState
import com.cysanix.rugby.rfl.ui.tables.TablesFilterDialogFragment
import com.cysanix.rugby.rfl.ui.tables.TablesScreen
import com.cysanix.rugby.rfl.ui.tables.TablesViewModel
import com.cysanix.tracker2.models.TrackingEvent
import app.core.FragmentBase

class TablesFragment : FragmentBase() {
    /**
     * Holds the last dialog built so show can be called on it; each openFilter call replaces it.
     */
    private var filterDialog: FilterDialog? = null
    /**
     * The view model is scoped to this fragment, so the screen and the filter listener work on the
     * same instance.
     */
    private val viewModel by viewModels<TablesViewModel>()

    private fun openFilter() {
        TrackerState.instance.trackingEventBus.track(
            TrackingEvent.Structured("mc_filter", "open_filter", "")
        )

        // The bundle stays empty, so the hosted filter fragment gets no arguments.
        val bundle = Bundle()

        filterDialog = FilterDialog.Builder(requireContext())
            .title(Strings.filterTitle)
            .positiveButton(Strings.filterConfirm)
            .fragment(TablesFilterDialogFragment::class.java, bundle)
            .listener { viewModel.loadTabs() }
            .build()

        // The dialog is attached to the parent's fragment manager under a fixed tag.
        filterDialog?.show(parentFragmentManager, "FilterDialog")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first drops items already in the menu, so only the tables menu is shown.
        menu.clear()
        inflater.inflate(Menus.tablesMenu, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // The outer theme sets explicit colors and typography; the inner call uses
                // AppTheme's own defaults.
                AppTheme(colors = defaultColors, typography = getDefaultTypography()) {
                    AppTheme {
                        TablesScreen(viewModel = viewModel)
                    }
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            // Consuming the filter item returns true, so default handling doesn't also run.
            Ids.filterAction -> {
                openFilter()
                return true
            }
        }
        // Items not matched above are passed on to the default handling.
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Switching the menu off here and on in onResume limits the filter action to the time the
        // fragment is resumed.
        setHasOptionsMenu(false)
    }

    override fun onResume() {
        super.onResume()
        setHasOptionsMenu(true)
    }

    companion object {
        fun newInstance() = TablesFragment()
    }
}
