/*
 * Shows the settings "more" screen as a vertical list of five tappable rows: predictor, location,
 * about, disclaimer and grounds. onViewCreated creates the adapter, sets up the RecyclerView with
 * spacing, then submits the rows built from string resources. Each tap first sends a structured
 * tracking event labelled with the row's title, then acts. Most rows navigate through the nullable
 * navigator, so a tap does nothing more when it is absent. The location row either asks for coarse
 * location permission or shows a toast when permission is already held.
 */
package settings.more

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.res.LayoutIds
import app.res.PlaceholderRes
import app.res.Strings
import app.tracking.TrackerState
import app.tracking.screen.createScreenTracker
import decoration.SpacingInsets
import decoration.SpacingItemDecoration
import app.ui.events.viewBinding
import app.util2.dpToPx
import app.util2.showToast
import app.core.BaseFragment
import app.viewbinding.RecyclerListBinding
import com.cysanix.tracker2.models.TrackingEvent
import menu.MenuAdapter
import menu.MenuItem

class MoreMenuFragment : BaseFragment(LayoutIds.fragmentSubMenu) {

    private val binding: RecyclerListBinding by viewBinding(RecyclerListBinding::bind)

    private val screenTracker =
        createScreenTracker(TrackingEvent.Screen.Data("Settings"))

    /**
     * Asks only for ACCESS_COARSE_LOCATION, using request code 0.
     */
    private fun requestLocation() {
        requestPermissions(
            // Request permission
            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),
            // Request code
            0
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupMenuList(MenuAdapter())
    }

    private fun setupMenuList(menuAdapter: MenuAdapter) {
        binding.list.apply {
            adapter = menuAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // dpToPx turns density-independent values into pixels, giving 16dp between categories
            // and an 8dp inset on all four sides of each item.
            val categorySpacing = 16.dpToPx()
            val itemSpacing = 8.dpToPx()
            addItemDecoration(SpacingItemDecoration(
                insets = SpacingInsets(itemSpacing, itemSpacing, itemSpacing, itemSpacing),
                spacing = categorySpacing))
        }

        val menuItems = buildMenuItems()
        menuAdapter.submitList(menuItems)

    }

    /**
     * The order of the add calls is the order the rows appear on screen.
     */
    private fun buildMenuItems(): MutableList<MenuItem> {
        val menuItems = mutableListOf<MenuItem>()
        // Each title is resolved once and captured by its click lambda, so the tracked label
        // always matches the displayed text, including in other locales.
        val predictorTitle = getString(Strings.menuPredictor)
        val locationTitle = getString(Strings.menuLocation)
        val aboutTitle = getString(Strings.menuAbout)
        val disclaimerTitle = getString(Strings.menuDisclaimer)
        val groundsTitle = getString(Strings.menuGrounds)

        val predictorItem = MenuItem(
            title = predictorTitle,
            onClicked = {
                trackMenuEvent(predictorTitle)
                navigator?.openPredictor()
            },
            leftIconResId = PlaceholderRes.predictor,
            rightIconResId = PlaceholderRes.menuArrow
        )
        menuItems.add(predictorItem)

        val locationPermissionItem = MenuItem(
            title = locationTitle,
            onClicked = {
                trackMenuEvent(locationTitle)
                if (!hasCoarseLocationPermission()) {
                    // The permission request is made only when permission is missing. The toast
                    // uses context?, so nothing is shown if the fragment has already detached.
                    requestLocation()
                } else context?.showToast(getString(Strings.locationPermissionGranted))
            },
            leftIconResId = PlaceholderRes.location,
            rightIconResId = PlaceholderRes.menuArrow
        )
        menuItems.add(locationPermissionItem)

        val aboutAppItem = MenuItem(
            title = aboutTitle,
            onClicked = {
                trackMenuEvent(aboutTitle)
                navigator?.openAbout()
            },
            leftIconResId = PlaceholderRes.about,
            rightIconResId = PlaceholderRes.menuArrow
        )
        menuItems.add(aboutAppItem)

        // The disclaimer URL comes from a string resource and is passed to the navigator.
        val disclaimerItem = MenuItem(title = disclaimerTitle,
            onClicked = {
                trackMenuEvent(disclaimerTitle)
                navigator?.openDisclaimer(getString(Strings.disclaimerUrl))
            },
            leftIconResId = PlaceholderRes.disclaimer,
            rightIconResId = PlaceholderRes.menuArrow
        )
        menuItems.add(disclaimerItem)

        val groundsItem = MenuItem(title = groundsTitle,
            onClicked = {
                trackMenuEvent(groundsTitle)
                navigator?.openGrounds()
            },
            leftIconResId = PlaceholderRes.grounds,
            rightIconResId = PlaceholderRes.menuArrow
        )
        menuItems.add(groundsItem)
        return menuItems
    }

    /**
     * Events use the fixed category "more_menu" and action "button_pressed", with the row title as
     * label. Because titles come from resources, the label varies with the device language.
     */
    private fun trackMenuEvent(eventLabel: String) {
        val event = TrackingEvent.Structured(
            "more_menu",
            "button_pressed",
            eventLabel
        )
        TrackerState.trackingEventBus.track(event)
    }

    /**
     * requireContext throws if the fragment is not attached. Here it is only called from a row's
     * click handler, while the list is on screen.
     */
    private fun hasCoarseLocationPermission() =
        ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
}
