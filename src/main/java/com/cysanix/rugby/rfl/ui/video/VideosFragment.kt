/*
 * Shows the videos feed. The feed is loaded on every resume and on pull to refresh, and each state
 * from the view model is rendered into error, spinner and list visibility plus a fresh adapter
 * list. One adapter is created per view and shared by setup and rendering. Clicking a video opens
 * it through the navigator, or shows a message when the video is locked.
 */
package com.cysanix.rugby.rfl.ui.video

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.cysanix.rugby.rfl.R
import com.cysanix.tracker2.models.TrackingEvent
import app.ui.events.viewBinding
import app.core.BaseFragment
import app.util2.observeNonNull
import app.util2.setVisibilityState
import app.viewbinding.RefreshTextListBinding
import app.tracking.screen.createScreenTracker
import app.resource.isError
import app.resource.isLoading
import app.resource.isSuccess

class VideosFragment : BaseFragment(R.layout.fragment_videos) {

    private val viewModel: VideosViewModel by viewModels()
    private val binding by viewBinding(RefreshTextListBinding::bind)

    private val screenTracker = createScreenTracker(TrackingEvent.Screen.Data("Videos"))

    override fun onResume() {
        super.onResume()
        // This runs on every return to the screen, not only the first, so the feed is requested
        // again each time the fragment resumes.
        viewModel.loadFeed(getString(R.string.videos_feed))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Created in onViewCreated, so each new view gets its own adapter. The same instance goes
        // to the RecyclerView and to the state observer.
        val adapter = VideosAdapter()
        setupRecyclerView(adapter)
        binding.refreshLayout.setOnRefreshListener { viewModel.loadFeed(getString(R.string.videos_feed)) }
        observeViewState(adapter)
    }

    private fun setupRecyclerView(adapter: VideosAdapter) {
        binding.videosRv.apply {
            this.adapter = adapter
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    private fun observeViewState(adapter: VideosAdapter) {
        // Observing with viewLifecycleOwner ties the observer to the view, so it stops when the
        // view is destroyed and never touches a dead binding.
        viewModel.viewState.observeNonNull(viewLifecycleOwner) { viewState ->
            render(adapter, viewState)
        }
    }

    private fun render(adapter: VideosAdapter, state: VideosViewModel.VideosViewState) {
        val resource = state.videosResource
        binding.videosError.setVisibilityState(resource.isError)
        binding.refreshLayout.isRefreshing = resource.isLoading

        // The list is visible only on success with at least one video. An empty success hides it,
        // even if a content block row is submitted.
        val showList = resource.isSuccess && resource?.data?.isNotEmpty() == true
        binding.videosRv.setVisibilityState(showList)

        // A list is submitted for every state, including loading and error. In those states the
        // data is empty, so only the content block row remains, if there is one.
        adapter.submitList(
            VideoListMapper.buildItems(
                videos = resource?.data.orEmpty(),
                block = state.pcb,
                videosViewType = VideoListMapper.VideoListMode.LIST,
                onVideoClicked = { videoItem, _ ->
                    if (videoItem.isLocked) showLockedVideoMessage() else {
                        // When aboutNavigator is null, clicking an unlocked video does nothing.
                        // The click position is not used.
                        aboutNavigator?.navigateToVideo(videoItem.id, videoItem.provider)
                    }
                }
            )
        )
    }
}
