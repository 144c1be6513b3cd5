/*
 * Binds one card content item into an inflated card row of a RecyclerView and forwards taps on the
 * row to a callback supplied by the caller. The Factory inflates the binding, and the adapter then
 * calls bind each time the row is reused.
 */
package app.feed.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.image2.loadResizedMedia
import app.util2.setVisibilityState
import app.viewbinding.CardDetailBinding
import com.cysanix.rugby.rfl.entities.CardContentItem
import androidx.recyclerview.widget.RecyclerView

class CardViewHolder(
    private val view: CardDetailBinding
) : RecyclerView.ViewHolder(view.root) {
    fun bind(item: CardContentItem, onItemClicked: (CardContentItem) -> Unit) {
        view.heroMediaImageView.loadResizedMedia(item.thumbnail)
        view.playIcon.setVisibilityState(item.isVideo)
        view.lockedContent.setVisibilityState(item.isLocked)
        view.subtitleText.text = item.title
        view.titleText.text = item.description

        // The listener is replaced on every bind, so a recycled holder reports only the item it
        // currently shows.
        view.root.setOnClickListener { onItemClicked(item) }
    }

    companion object Factory {
        fun create(parent: ViewGroup): CardViewHolder {
            // attachToRoot is false because RecyclerView attaches the row itself, while parent is
            // still passed so the row's layout params are resolved.
            val binding = CardDetailBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return CardViewHolder(binding)
        }
    }
}
