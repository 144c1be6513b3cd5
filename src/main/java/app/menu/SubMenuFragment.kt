/*
 * Shows a vertical list of three menu entries and turns each tap into an analytics event followed
 * by navigation. onViewCreated calls setupList, which configures the RecyclerView's adapter,
 * layout manager and spacing, then submits the entries built by buildMenuItems. Each entry's click
 * lambda calls trackMenuButton first and only then calls navigator through a safe call, so a tap
 * is still tracked when navigator is null. The label strings are resolved while the list is built,
 * which needs the fragment attached to a context, as it is by onViewCreated.
 */
package app.menu

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.res.LayoutIds
import app.res.PlaceholderRes
import app.res.Strings
import app.tracking.TrackerState
import app.tracking.screen.createScreenTracker
import app.ui.events.viewBinding
import app.util2.dpToPx
import app.core.BaseFragment
import app.viewbinding.RecyclerListBinding
import decoration.SpacingInsets
import decoration.SpacingItemDecoration
import com.cysanix.tracker2.models.TrackingEvent
import menu.MenuAdapter
import menu.MenuItem

class SubMenuFragment : BaseFragment(LayoutIds.fragment_sub_menu)
{
    private val binding by viewBinding(RecyclerListBinding::bind)
    /**
     * Created once per fragment instance, at construction, describing the screen as "Play Menu".
     */
    private val trackingScreen = createScreenTracker(
            TrackingEvent.Screen.Data(
                    screenName = "Play Menu"
            )
    )

    private fun buildMenuItems(): List<MenuItem>
    {
        val result = mutableListOf<MenuItem>()

        // Resolved once and captured by the click lambda, so the tracked label always equals the
        // title shown on the row.
        val myDayText = getString(Strings.menu_my_day)
        result += MenuItem(
                onClicked = {
                    trackMenuButton(myDayText)
                    navigator?.openMyDay()
                },
                title = myDayText,
                leftIconResId = PlaceholderRes.ic_menu_my_day,
                rightIconResId = PlaceholderRes.ic_menu_arrow
        )

        val rankingText = getString(Strings.menu_ranking)
        result += MenuItem(
                onClicked = {
                    trackMenuButton(rankingText)
                    navigator?.openRanking()
                },
                title = rankingText,
                leftIconResId = PlaceholderRes.ic_menu_ranking,
                rightIconResId = PlaceholderRes.ic_menu_arrow
        )

        // This entry emits two events, the structured button press with a fixed label and a
        // WebLink event carrying the URL, before asking navigator to open that same URL.
        val fantasyLabelText = getString(Strings.menu_fantasy_league)
        result += MenuItem(
                onClicked = {
                    trackMenuButton("Fantasy League")
	                TrackerState.trackingEventBus2.emit(
			                TrackingEvent.WebLink(
					                "Fantasy League",
					                getString(Strings.fantasy_league_url),
					                contentDescription = "menu"
			                )
	                )
                    navigator?.openUrl(getString(Strings.fantasy_league_url))
                },
                title = fantasyLabelText,
                leftIconResId = PlaceholderRes.ic_menu_fantasy,
                rightIconResId = PlaceholderRes.ic_menu_arrow
        )

        return result
    }

    override fun onViewCreated(view: View,
                               savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        setupList(MenuAdapter())
    }

    private fun setupList(adapter: MenuAdapter)
    {
        binding.list.run {
            // The this qualifier picks the RecyclerView property; a bare adapter would name the
            // method parameter of the same name.
            this.adapter = adapter
            layoutManager = LinearLayoutManager(
                    context,
                    LinearLayoutManager.VERTICAL,
                    false
            )
            // Spacing is given in dp and converted to pixels for the current screen density: 16dp
            // at the list edges and 8dp above and below each item.
            addItemDecoration(SpacingItemDecoration(
                    edgeSpacing = 16.dpToPx(),
                    insets = SpacingInsets(
                            top = 8.dpToPx(), bottom = 8.dpToPx()
                    )
            ))
        }

        // Submitted after the adapter is attached, so the first list is delivered to an adapter
        // already bound to the RecyclerView.
        adapter.submitList(buildMenuItems())
    }

    /**
     * Called from every click lambda before navigation.
     */
    private fun trackMenuButton(componentTapped: String)
    {
        // Every menu button shares this category and action and is told apart only by label.
        TrackerState.trackingEventBus2.emit(
                TrackingEvent.Structured(
                        category = "more_menu",
                        action = "button_pressed",
                        label = componentTapped
                )
        )
    }
}
