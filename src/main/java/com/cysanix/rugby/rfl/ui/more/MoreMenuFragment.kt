/*
 * Shows the More menu: fixed rows that each send a click to the navigator, two of them emitting a
 * tracking event first, plus an optional hero header fed by MoreMenuViewModel. onViewCreated binds
 * the click handlers and then starts collecting the view model's state, and each emission that
 * carries a header renders it.
 */
package com.cysanix.rugby.rfl.ui.more

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.core.NavigationFragment
import app.core.RemoteConfigValues
import app.image2.loadResizedMedia
import app.res.LayoutIds
import app.res.Strings
import app.tracking.TrackerState
import app.tracking.screen.createScreenTracker
import app.ui.events.viewBinding
import app.util2.setVisibilityState
import com.cysanix.bridge.core.domain.models.ContentBlock
import app.viewbinding.MenuBinding
import com.cysanix.tracker2.models.TrackingEvent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class MoreMenuFragment : NavigationFragment(LayoutIds.moreMenu) {

    private val binding by viewBinding(MenuBinding::bind)
    private val viewModel: MoreMenuViewModel by viewModels()

    private val screenTracker = createScreenTracker(
        TrackingEvent.Screen.Data("More Menu")
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        observeViewState()
    }

    private fun setupClickListeners() {
        // Row ids and handler names differ (fixturesItem opens the merchandise URL, resultsItem
        // fires the button link), so move a destination by editing this mapping.
        binding.settingsItem.setOnClickListener { onFirstMenuClick(it) }
        binding.fixturesItem.setOnClickListener { onKitShopClick(it) }
        binding.homeItem.setOnClickListener { onSecondMenuClick(it) }
        binding.resultsItem.setOnClickListener { onButtonClick(it) }
        binding.squadItem.setOnClickListener { onThirdMenuClick(it) }
        binding.newsItem.setOnClickListener { onFourthMenuClick(it) }
    }

    private fun onFirstMenuClick(view: View) {
        // Navigation goes through the nullable navigator, so with none attached the click does
        // nothing; every handler below behaves the same way.
        navigator?.openFirstMenuItem(getString(Strings.firstMenuLabel))
    }

    private fun onKitShopClick(view: View) {
        val url = RemoteConfigValues.moreMenuOfficialMerchandiseUrl
        // The web-link event is emitted before navigating and carries the same remote-config URL
        // that is then opened.
        TrackerState.trackingEventBus.emit(
            TrackingEvent.WebLink(
                name = "GB Kit Shop",
                url = url,
                contentDescription = "menu"
            )
        )
        navigator?.openUrl(url)
    }

    private fun onSecondMenuClick(view: View) {
        navigator?.openSecondMenuItem()
    }

    private fun onButtonClick(view: View) {
        // The label string becomes the tracking label, while a separate string resource supplies
        // the link target.
        val label = getString(Strings.buttonLabel)
        TrackerState.trackingEventBus.emit(
            TrackingEvent.Structured(
                category = "more_menu",
                action = "button_pressed",
                label = label
            )
        )
        navigator?.openButtonLink(getString(Strings.buttonTarget))
    }

    private fun onThirdMenuClick(view: View) {
        navigator?.openThirdMenuItem()
    }

    private fun onFourthMenuClick(view: View) {
        navigator?.openFourthMenuItem()
    }

    private fun observeViewState() {
        // flowWithLifecycle pauses collection while the view lifecycle is below STARTED and
        // resumes it afterwards. launchIn on the view lifecycle scope cancels collection when the
        // view is destroyed, so no binding access outlives the view.
        viewModel.getState().flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { state ->
                state.header?.let { renderHeader(it) }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Only called for a non-null block. A null or blank imageUrl such as "" or "   " hides the
     * container; otherwise the container is shown, the image is loaded and a tap on it opens the
     * header article. A state with a null header skips this call and leaves the container as it
     * was.
     */
    private fun renderHeader(block: ContentBlock.HeroBlock) {
        val imageUrl = block.imageUrl
        if (!imageUrl.isNullOrBlank()) {
            binding.headerContainer.setVisibilityState(true)
            binding.headerImage.loadResizedMedia(block.imageUrl)
            binding.headerImage.setOnClickListener {
                onHeaderImageClick(it)
            }
        } else {
            binding.headerContainer.setVisibilityState(false)
        }
    }

    private fun onHeaderImageClick(view: View) {
        navigator?.openHeaderArticle()
    }
}
