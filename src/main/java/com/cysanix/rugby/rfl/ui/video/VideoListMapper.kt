/*
 * Turns a list of videos and an optional content block into adapter rows: the block comes first,
 * then every video, each wrapped in the row type that the chosen mode picks.
 */
package com.cysanix.rugby.rfl.ui.video

import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.rugby.rfl.entities.VideoItem

object VideoListMapper {
    enum class VideoListMode { LIST, CAROUSEL }

    fun buildItems(
        videos: List<VideoItem>,
        videosViewType: VideoListMode,
        block: ContentBlock?,
        onVideoClicked: (VideoItem, Int) -> Unit
    ): List<VideosAdapter.VideosItem> = buildList {
        // A null block adds no row, so the videos then start at position zero.
        block?.let { VideosAdapter.VideosItem.PCB(it) }?.also {
            add(it)
        }
        addAll(
            videos.map { videoItem ->
                when (videosViewType) {
                    VideoListMode.LIST -> VideosAdapter.VideosItem.VideoList(videoItem, onVideoClicked)
                    VideoListMode.CAROUSEL -> VideosAdapter.VideosItem.VideoCarousel(videoItem, onVideoClicked)
                }
            }
        )
    }

}
