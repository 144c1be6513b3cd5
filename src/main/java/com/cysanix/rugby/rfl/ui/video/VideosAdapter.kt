/*
 * Shows a mixed list of campaign content blocks and video rows, each video drawn in either list or
 * carousel layout. Each row type carries a fixed view-type number, which getItemViewType returns
 * and onCreateViewHolder turns into the matching holder. onBindViewHolder then casts that holder
 * back by the row's class. List diffing runs on one shared background executor. Each video row
 * carries its own click callback, which its holder calls with the row's current adapter position.
 */
package com.cysanix.rugby.rfl.ui.video

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.bridge2.PcbViewHolder
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.rugby.rfl.R
import com.cysanix.rugby.rfl.entities.VideoItem
import app.viewbinding.CardDetailBinding
import app.viewbinding.LinearItemBinding
import app.image2.ImageModel
import app.image2.loadResizedMedia
import app.utils.formatRelativeTime
import java.util.concurrent.Executors

class VideosAdapter : ListAdapter<VideosAdapter.VideosItem, RecyclerView.ViewHolder>(
    AsyncDifferConfig.Builder(DIFF_CALLBACK)
        .setBackgroundThreadExecutor(DIFF_EXECUTOR)
        .build()
) {

    /**
     * The number comes from the row's constructor: 0 for carousel, 1 for list and 2 for a content
     * block. Every row type therefore maps to a branch in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).viewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The casts hold because the holder was built from this same row's view type. A row whose
        // class and view type disagreed would throw ClassCastException here.
        when (item) {
            is VideosItem.VideoList -> (holder as ListViewHolder).bind(item)
            is VideosItem.VideoCarousel -> (holder as CarouselViewHolder).bind(item)
            is VideosItem.PCB -> (holder as PcbViewHolder).bind(item.campaignContentItem)
        }
    }

    // View types: 0 carousel, 1 list, 2 campaign block
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        1 -> ListViewHolder(
            LinearItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
        0 -> CarouselViewHolder(
            CardDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
        2 -> PcbViewHolder.create(parent)
        else -> throw IllegalArgumentException("Cannot resolve unknown view type")
    }

    inner class ListViewHolder(
        private val binding: LinearItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: VideosItem.VideoList) {
            binding.detail.text = item.videoItem.title
            // A null date leaves the subtitle empty. Otherwise it shows a relative time, with
            // dd/MM/yyyy passed to formatRelativeTime as the pattern.
            binding.subtitle.text = item.videoItem.date?.let {
                it.formatRelativeTime(binding.root.context, "dd/MM/yyyy")
            }
            // In this layout the title view serves as the locked marker. It is visible for locked
            // videos and removed from the layout otherwise.
            binding.title.visibility = if (item.videoItem.isLocked) View.VISIBLE else View.GONE
            // A missing thumbnail is passed as an empty path, and the videos icon is given as the
            // placeholder.
            binding.diceThumb.loadResizedMedia(
                urlPath = item.videoItem.thumbnail.orEmpty(),
                placeholder = ImageModel.ImagePlaceholder.Resource(R.drawable.ic_videos)
            )
            // adapterPosition is read when the click happens, not at bind time. The callback
            // therefore gets the row's current position after rows are inserted above it, or
            // NO_POSITION if the row is being removed.
            binding.root.setOnClickListener {
                item.onVideoClicked(item.videoItem, adapterPosition)
            }
        }
    }

    inner class CarouselViewHolder(
        private val binding: CardDetailBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: VideosItem.VideoCarousel) {
            binding.subtitleText.text = item.videoItem.title
            binding.titleText.text = item.videoItem.category
            binding.heroMediaImageView.loadResizedMedia(item.videoItem.thumbnail.orEmpty())
            // In the carousel layout the group marks a locked video, where the list layout uses
            // its title view.
            binding.group.visibility = if (item.videoItem.isLocked) View.VISIBLE else View.GONE
            binding.root.setOnClickListener {
                item.onVideoClicked(item.videoItem, adapterPosition)
            }
        }
    }

    /**
     * itemId is the video id, or the content block id turned into a string. viewType is fixed per
     * subclass and drives which holder is created.
     */
    sealed class VideosItem(val itemId: String, val viewType: Int) {

        data class PCB(
            val campaignContentItem: ContentBlock
        ) : VideosItem(campaignContentItem.id.toString(), 2)

        data class VideoCarousel(
            val videoItem: VideoItem,
            val onVideoClicked: (VideoItem, Int) -> Unit
        ) : VideosItem(videoItem.id, 0)

        data class VideoList(
            val videoItem: VideoItem,
            val onVideoClicked: (VideoItem, Int) -> Unit
        ) : VideosItem(videoItem.id, 1)
    }

    companion object {
        // One diff thread shared by all instances, so no thread is left behind per adapter.
        private val DIFF_EXECUTOR = Executors.newSingleThreadExecutor()

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<VideosItem>() {
            // Data class hashCode covers every constructor field, including the click callback, so
            // two rows match here when all their fields hash to the same value.
            override fun areItemsTheSame(oldItem: VideosItem, newItem: VideosItem): Boolean =
                oldItem.hashCode() == newItem.hashCode()

            // Contents count as unchanged when the item ids are equal.
            override fun areContentsTheSame(oldItem: VideosItem, newItem: VideosItem): Boolean =
                oldItem.itemId == newItem.itemId
        }
    }
}
