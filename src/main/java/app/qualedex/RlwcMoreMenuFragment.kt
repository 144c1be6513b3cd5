/*
 * Shows a vertical list of fixed web links in a menu fragment. buildMenuItems turns
 * string-resource pairs into MenuItem rows, and each click first reports a tracking event through
 * openLink and then asks aboutNavigator to open the URL. setupRecyclerView attaches the adapter,
 * layout and spacing, then submits the list, and onViewCreated runs it once the view and binding
 * exist.
 */
package app.qualedex

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds
import app.res.PlaceholderRes
import app.res.Strings
import app.tracking.TrackerState
import app.tracking.screen.createScreenTracker
import app.ui.events.viewBinding
import app.util2.dpToPx
import app.core.BaseLayoutFragment
import app.viewbinding.ConstraintRecyclerBinding
import com.cysanix.tracker2.models.TrackingEvent
import decoration.SpacingInsets
import decoration.SpacingItemDecoration
import menu.MenuAdapter
import menu.MenuItem

class RlwcMoreMenuFragment : BaseLayoutFragment(LayoutIds.fragment_rlwc_sub_menu) {
    private val binding by viewBinding(ConstraintRecyclerBinding::bind)

    private val screenTracker = createScreenTracker(TrackingEvent.Screen.Data("RLWC More Menu"))

    /**
     * Builds five titled links from the map, then appends the last link, giving six items in
     * insertion order.
     */
    private fun buildMenuItems(): List<MenuItem> {
        val items = mutableListOf<MenuItem>()

        // mapOf keeps insertion order, but equal titles would collapse: a later pair replaces the
        // earlier URL and the list gets shorter.
        mapOf(
            getString(Strings.rlwc_first_link_title) to getString(Strings.rlwc_first_link_url),
            getString(Strings.rlwc_second_link_title) to getString(Strings.rlwc_second_link_url),
            getString(Strings.rlwc_third_link_title) to getString(Strings.rlwc_third_link_url),
            getString(Strings.rlwc_fourth_link_title) to getString(Strings.rlwc_fourth_link_url),
            getString(Strings.rlwc_fifth_link_title) to getString(Strings.rlwc_fifth_link_url),
        ).forEach { (title, url) ->
            val menuItem = MenuItem(
                title = title,
                onClicked = {
                    openLink(title, url)

                    aboutNavigator()?.openUrl(url)
                },
                leftIconResId = PlaceholderRes.ic_web_link,
                rightIconResId = null
            )
            items += menuItem
        }

        val nsoLink = getString(Strings.rlwc_last_link_title)
        val nsoUrl = getString(Strings.rlwc_last_link_url)
        // Built apart from the map but with the same click behaviour: it tracks first, then opens
        // the URL only when aboutNavigator() is non-null.
        val nsoMenuItem = MenuItem(
            title = nsoLink,
            onClicked = {
                openLink(nsoLink, nsoUrl)

                aboutNavigator()?.openUrl(nsoUrl)
            },
            leftIconResId = PlaceholderRes.ic_web_link,
            rightIconResId = null
        )
        items += nsoMenuItem

        return items
    }

    /**
     * Only records the click, and the navigation itself happens in the caller's onClicked.
     */
    private fun openLink(title: String, url: String) {
        val event = TrackingEvent.WebLink(
            name = title,
            url = url,
            contentDescription = "World Cup 2021"
        )
        // Every link click in this menu reports the same fixed content description.
        TrackerState.trackingEventBus2.track(event)
    }

    private fun setupRecyclerView(adapter: MenuAdapter) {
        with(binding.list) {
            this.adapter = adapter

            val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            layoutManager = linearLayoutManager

            // Sets 16 dp between rows and an 8 dp end inset, converted to pixels for the current
            // display density.
            val distanceBetweenItems = 16.dpToPx()
            val labelInset = 8.dpToPx()
            addItemDecoration(
                SpacingItemDecoration(
                    insets = SpacingInsets(end = labelInset),
                    spacing = distanceBetweenItems
                )
            )
        }

        // Items are rebuilt from resources on every call, so each view creation gets fresh
        // strings.
        adapter.submitList(buildMenuItems())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Creates a new adapter each time the view is created, so a recreated view never reuses
        // the previous list.
        setupRecyclerView(adapter = MenuAdapter())
    }
}
