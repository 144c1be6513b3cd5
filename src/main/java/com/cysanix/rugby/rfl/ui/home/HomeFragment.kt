/*
 * Shows the home screen as one vertical RecyclerView list whose items are built from the view
 * model's state. On each resume the fragment asks HomeViewModel to load home data, using ids read
 * from string resources. Each state the view model emits is mapped by HomeItemsMapper on a
 * background dispatcher and then submitted to HomeAdapter on the main thread. A newer emission
 * cancels an unfinished build. Clicks from the adapter and from mapped items send tracking events
 * and then route through navigator, or through MainActivity for sign-in.
 */
package com.cysanix.rugby.rfl.ui.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.tracking.TrackerState
import app.tracking.screen.createScreenTracker
import decoration.SpacingInsets
import decoration.SpacingItemDecoration
import app.core.BaseFragment
import app.res.Strings
import app.ui.events.viewBinding
import app.util2.dpToPx
import app.util2.observeNonNull
import app.viewbinding.RecyclerSelfBinding
import com.cysanix.rugby.rfl.entities.HomeHeader
import com.cysanix.rugby.rfl.ui.main.MainActivity
import com.cysanix.tracker2.models.TrackingEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeFragment : BaseFragment(app.res.R.layout.fragment_home) {

    /**
     * Scoped to this fragment by viewModels(), so the state survives configuration changes while
     * the view and adapter are recreated.
     */
    private val viewModel: HomeViewModel by viewModels()
    private val binding by viewBinding(RecyclerSelfBinding::bind)
    /**
     * Holds the latest item-building coroutine so the next state emission can cancel it before
     * starting its own.
     */
    private var updateJob: Job? = null
    private val screenTracker = createScreenTracker(
        TrackingEvent.Screen.Data("Home")
    )

    override fun onResume() {
        super.onResume()
        // The home data is loaded again on every resume, not just once at creation.
        refreshHome()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears the host activity's title while this screen is shown.
        requireActivity().title = null

        // The adapter only raises callbacks, and each one routes through navigator, whose safe
        // calls do nothing while it is null, or casts the host to MainActivity for sign-in. A
        // single-video click is tracked before the locked check, with label index + 1 over 10, so
        // index 0 gives "1/10".
        val adapter = HomeAdapter(
            onAccountClicked = {
                navigator?.openAccount(getString(app.res.R.string.home_account_link))
            },
            onLogInClicked = {
                (activity as MainActivity).logIn()
            },
            onSignUpClicked = {
                (activity as MainActivity).logIn()
            },
            onAllVideosClicked = {
                TrackerState.instance.trackingEventBus2.track(
                    TrackingEvent.Structured(
                        category = "videos_carousel",
                        action = "button_pressed",
                        label = "Text"
                    )
                )
                navigator?.openAllVideos()
            },
            onSingleVideoClicked = { video, _, index ->
                TrackerState.instance.trackingEventBus2.track(
                    TrackingEvent.Structured(
                        category = "videos_carousel",
                        action = "videos_carousel_click",
                        property = video.id,
                        label = "${index + 1}/10"
                    )
                )

                if (video.isLocked) {
                    showLockedContent()
                } else {
                    navigator?.openVideo(video.id, video.provider)
                }
            }
        )

        // The same adapter instance goes to both calls, so items submitted by the observer land in
        // the list configured here.
        setupList(adapter)
        observeState(adapter)
    }

    /**
     * Feeds the three resource ids to the view model. The result reaches the list only through the
     * state observed in observeState, not through a return value.
     */
    private fun refreshHome() {
        viewModel.loadHomeData(
            clientId = getString(Strings.bridgeClientId),
            videosFeedId = getString(Strings.videos_feed),
            newsFeedId = getString(Strings.newsSource)
        )
    }

    private fun observeState(adapter: HomeAdapter) {
        // Tied to viewLifecycleOwner rather than the fragment, so each recreated view registers
        // again with its own new adapter.
        viewModel.state.observeNonNull(viewLifecycleOwner) { state ->
            updateFromState(state, adapter)
        }
    }

    // Builds the list items off the main thread, then hands them to the adapter on the main thread.
    private fun updateFromState(state: HomeViewModel.HomeViewState, adapter: HomeAdapter) {
        // Items are rebuilt on a background dispatcher for every state emission.
        updateJob?.cancel()
        // getString runs inside this background block, so the fragment must still be attached when
        // the mapper builds its header.
        updateJob = lifecycleScope.launch(Dispatchers.Default) {
            val items = HomeItemsMapper.buildHomeItems(
                profileResult = state.user,
                member = state.member,
                newsHeader = HomeHeader(
                    title = getString(app.res.R.string.home_news_title),
                    actionText = getString(app.res.R.string.home_news_action),
                    onActionClicked = {
                        navigator?.openNews()
                    }
                ),
                newsItems = state.news?.data,
                elratecStreak = state.elratecStreak,
                headerCampaign = state.pcb1,
                newsCampaign = state.pcb2,
                matchesCampaign = state.pcb3,
                videosCampaign = state.pcb4,
                footerCampaign = state.pcb5,
                onContentClicked = { item, index ->
                    if (item.isVideo && item.videoProvider != null) {
                        // Video items open only for a signed-in user. Otherwise they get the
                        // locked-content prompt and no tracking event.
                        if (state.isLoggedIn) {
                            // This label uses the index as passed, so an item at index 3 is
                            // tracked as "3/10".
                            TrackerState.instance.trackingEventBus2.track(
                                TrackingEvent.Structured(
                                    category = "live_stream_carousel",
                                    action = "live_stream_carousel_click",
                                    property = item.id,
                                    label = "${index}/10"
                                )
                            )
                            navigator?.openVideo(item.id, item.videoProvider)
                        } else {
                            showLockedContent()
                        }
                    } else {
                        // Every item that is not a video, and also any video item with a null
                        // videoProvider, is tracked as news and opened as an article by its id.
                        TrackerState.instance.trackingEventBus2.track(
                            TrackingEvent.Structured(
                                category = "news_carousel",
                                action = "news_carousel_click",
                                property = item.id,
                                label = "${index}/10"
                            )
                        )
                        navigator?.openArticle(item.id)
                    }
                },
                streamVideosList = state.videos,
                onPollsClicked = {
                    navigator?.openPolls()
                },
                onStreamScheduleClicked = {
                    navigator?.openSeeAll()
                }
            )

            // Adapter updates belong on the main thread. Because withContext checks for
            // cancellation first, a build cancelled by a newer state never submits its stale
            // items.
            withContext(Dispatchers.Main) {
                adapter.submitList(items)
            }
        }
    }

    private fun setupList(adapter: HomeAdapter) {
        val recyclerView = binding.list

        recyclerView.adapter = adapter
        // Items are laid out in a single vertical column.
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // Insets are keyed by 7 and 3, and their sizes are given in dp and converted to pixels
        // with dpToPx.
        recyclerView.addItemDecoration(
            SpacingItemDecoration(
                mapOf(
                    7 to SpacingInsets(
                        bottom = 8.dpToPx(),
                        start = 16.dpToPx(),
                        end = 8.dpToPx()
                    ),
                    3 to SpacingInsets(
                        end = 16.dpToPx()
                    )
                )
            )
        )
    }
}
