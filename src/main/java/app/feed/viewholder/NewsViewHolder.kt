/*
 * Fills a news row with the item's title, category, a relative date and a thumbnail, and reports
 * taps by passing the news item's id to a callback. The Factory inflates the binding, and bind
 * runs on each reuse.
 */
package app.feed.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.image2.loadResizedMedia
import app.utils.formatRelativeTime
import app.viewbinding.LinearInfoBinding
import com.cysanix.rugby.rfl.entities.NewsItem

class NewsViewHolder(
    private val view: LinearInfoBinding
) : RecyclerView.ViewHolder(view.root) {

    fun bind(item: NewsItem, onItemClicked: (String) -> Unit) {
        view.footerText.text = item.title
        view.titleText.text = item.category
        // When date is null, let is skipped and the text is set to null. This leaves the subtitle
        // empty instead of keeping text from a recycled row.
        view.subtitleText.text = item.date?.let { date ->
            date.formatRelativeTime(view.root.context, "dd/MM/yyyy")
        }

        view.newsThumbIv.loadResizedMedia(item.thumbnail)

        // Only the id goes to the callback, so callers look up the item themselves.
        view.root.setOnClickListener { onItemClicked(item.id) }
    }

    companion object Factory {
        fun create(parent: ViewGroup): NewsViewHolder {
            val binding = LinearInfoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return NewsViewHolder(binding)
        }
    }
}
