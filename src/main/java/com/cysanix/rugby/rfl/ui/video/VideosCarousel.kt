/*
 * A horizontal carousel of videos that shows a loading spinner, an error message and the mapped
 * video items from one resource. Construction inflates the layout and sets up the list with end
 * spacing and snapping; callers then set onVideoClicked and push data through updateVideos.
 */
package com.cysanix.rugby.rfl.ui.video

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.cysanix.rugby.rfl.entities.VideoItem
import app.recycler.CarouselSnapHelper
import decoration.SpacingInsets
import decoration.SpacingItemDecoration
import app.resource.Resource
import app.resource.isError
import app.resource.isLoading
import app.util2.dpToPx
import app.util2.setVisibilityState
import app.viewbinding.VideosCarouselBinding

class VideosCarousel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Must be assigned before the first updateVideos call, which reads it; otherwise an
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var onVideoClicked: (VideoItem, Int) -> Unit
    private val binding: VideosCarouselBinding = VideosCarouselBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter = VideosAdapter()

    init {
        binding.carouselRecyclerView.apply {
            adapter = this@VideosCarousel.adapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(SpacingItemDecoration(insets = SpacingInsets(end = 8.dpToPx())))
            CarouselSnapHelper().attach(this)
        }
    }

    fun updateVideos(resource: Resource<List<VideoItem>>?, animate: Boolean) {
        binding.carouselProgressBar.setVisibilityState(resource.isLoading())
        binding.carouselErrorMessage.setVisibilityState(resource.isError())
        // A null resource or one without data submits an empty list, which clears any videos shown
        // before.
        adapter.submitList(VideoListMapper.buildItems(resource?.data ?: emptyList(), VideoListMapper.VideoListMode.CAROUSEL, null, onVideoClicked))
    }
}
