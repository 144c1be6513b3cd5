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
import com.cysanix.rugby.rfl.databinding.FragmentSubMenuBinding
import com.cysanix.tracker2.models.TrackingEvent
import menu.MenuAdapter
import menu.MenuItem2

class MoreMenuFragment : BaseFragment(LayoutIds.fragmentSubMenu) {

    private val binding: FragmentSubMenuBinding by viewBinding(FragmentSubMenuBinding::bind)

    private val screenTracker =
        createScreenTracker(TrackingEvent.Screen.Data("Settings"))

    private fun requestLocation() {
        // The result is delivered to onRequestPermissionsResult with request code 0.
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
            // Spacing is given in dp and converted to pixels, so it scales with screen density:
            // 16dp between categories and 8dp of external item margin.
            val categorySpacing = dpToPx(16)
            val itemSpacing = dpToPx(8)
            addItemDecoration(SpacingItemDecoration(
                insets = SpacingInsets(itemSpacing, itemSpacing, itemSpacing, itemSpacing),
                spacing = categorySpacing))
        }

        val menuItems = buildMenuItems()
        menuAdapter.submitList(menuItems)

    }

    /**
     * Items are shown in the order they are added here. Each title is read once, so the tracked
     * label always matches the displayed text.
     */
    private fun buildMenuItems(): MutableList<MenuItem2> {
        val menuItems = mutableListOf<MenuItem2>()
        val predictorTitle = getString(Strings.menuPredictor)
        val locationTitle = getString(Strings.menuLocation)
        val aboutTitle = getString(Strings.menuAbout)
        val disclaimerTitle = getString(Strings.menuDisclaimer)
        val groundsTitle = getString(Strings.menuGrounds)

        val predictorItem = MenuItem2(
            title = predictorTitle,
            onClick = {
                trackMenuEvent(predictorTitle)
                navigator()?.openPredictor()
            },
            actionRes = PlaceholderRes.predictor,
            iconRes = PlaceholderRes.menuArrow
        )
        menuItems.add(predictorItem)

        val locationPermissionItem = MenuItem2(
            title = locationTitle,
            onClick = {
                trackMenuEvent(locationTitle)
                if (!hasCoarseLocationPermission()) {
                    requestLocation()
                } else context?.showToast(getString(Strings.locationPermissionGranted))
            },
            actionRes = PlaceholderRes.location,
            iconRes = PlaceholderRes.menuArrow
        )
        menuItems.add(locationPermissionItem)

        val aboutAppItem = MenuItem2(
            title = aboutTitle,
            onClick = {
                trackMenuEvent(aboutTitle)
                navigator()?.openAbout()
            },
            actionRes = PlaceholderRes.about,
            iconRes = PlaceholderRes.menuArrow
        )
        menuItems.add(aboutAppItem)

        val disclaimerItem = MenuItem2(title = disclaimerTitle,
            onClick = {
                trackMenuEvent(disclaimerTitle)
                navigator()?.openDisclaimer(getString(Strings.disclaimerUrl))
            },
            actionRes = PlaceholderRes.disclaimer,
            iconRes = PlaceholderRes.menuArrow
        )
        menuItems.add(disclaimerItem)

        val groundsItem = MenuItem2(title = groundsTitle,
            onClick = {
                trackMenuEvent(groundsTitle)
                navigator()?.openGrounds()
            },
            actionRes = PlaceholderRes.grounds,
            iconRes = PlaceholderRes.menuArrow
        )
        menuItems.add(groundsItem)
        return menuItems
    }

    private fun trackMenuEvent(eventLabel: String) {
        // Category and action are fixed. The label is the localized menu title, so the same button
        // reports different labels in different locales.
        val event = TrackingEvent.Structured(
            "more_menu",
            "button_pressed",
            eventLabel
        )
        TrackerState.trackingEventBus.track(event)
    }

    /**
     * requireContext() throws if the fragment is detached. It is only called from a click handler,
     * while the view exists.
     */
    private fun hasCoarseLocationPermission() =
        ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
}
