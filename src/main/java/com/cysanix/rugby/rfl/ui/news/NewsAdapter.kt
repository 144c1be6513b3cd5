/*
 * Displays a mixed list of news articles and one content block in a RecyclerView. Each ListItem
 * carries its own view type, which getItemViewType reports, onCreateViewHolder turns into a
 * holder, and onBindViewHolder relies on when it casts that holder back. List updates are diffed
 * on one background executor shared by all adapters, and rows are matched by id.
 */
package com.cysanix.rugby.rfl.ui.news

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.bridge2.PcbViewHolder
import app.feed.viewholder.NewsViewHolder
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.rugby.rfl.entities.NewsItem
import java.util.concurrent.Executors

class NewsAdapter :
    ListAdapter<NewsAdapter.ListItem, RecyclerView.ViewHolder>(
        AsyncDifferConfig.Builder(diffCallback)
            .setBackgroundThreadExecutor(DIFF_EXECUTOR)
            .build()
    ) {
    /**
     * Returning the item's own viewType ties creation to binding: a News row always gets a
     * NewsViewHolder, so the casts in onBindViewHolder hold.
     */
    override fun getItemViewType(position: Int) = getItem(position).viewType
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is ListItem.News -> {
                holder as NewsViewHolder
                holder.bind(item.newsItem, item.onNewsClicked)
            }
            is ListItem.PCB -> (holder as PcbViewHolder).bind(item.campaignContentItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only the two ListItem view types, 1 and 2, are known here, and any other value throws.
        return when (viewType) {
            ListItem.News.VIEW_TYPE -> NewsViewHolder.create(parent)
            ListItem.PCB.VIEW_TYPE -> PcbViewHolder.create(parent)
            else -> throw UnsupportedOperationException("Invalid viewType")
        }
    }

    /**
     * id is what the differ matches rows on: News takes it from the article and PCB from the
     * content block.
     */
    sealed class ListItem(val id: String, val viewType: Int) {
        data class News(
            val newsItem: NewsItem,
            val onNewsClicked: (String) -> Unit
        ) : ListItem(newsItem.id, VIEW_TYPE) {
            companion object {
                const val VIEW_TYPE = 1
            }
        }

        data class PCB(
            val campaignContentItem: ContentBlock
        ) : ListItem(campaignContentItem.id, VIEW_TYPE) {
            companion object {
                const val VIEW_TYPE = 2
            }
        }
    }

    companion object {
        // One diff thread shared by all instances, so no thread is left behind per adapter.
        private val DIFF_EXECUTOR = Executors.newSingleThreadExecutor()

        private val diffCallback = object : DiffUtil.ItemCallback<ListItem>() {
            override fun areItemsTheSame(oldItem: NewsAdapter.ListItem, newItem: NewsAdapter.ListItem): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: NewsAdapter.ListItem, newItem: NewsAdapter.ListItem): Boolean {
                // Contents count as equal when the data class hash codes match; these come from
                // every constructor property, including the click callback for News. A changed
                // hash makes the row rebind.
                return oldItem.hashCode() == newItem.hashCode()
            }
        }
    }
}
