/*
 * Shows card items in a RecyclerView, diffing each submitted list on a background thread and
 * binding each card through CardViewHolder with its click handler. Only one view type exists, 0,
 * which CardItem sets and onCreateViewHolder builds.
 */
package rugby.cards

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.feed.viewholder.CardViewHolder
import com.cysanix.rugby.rfl.entities.CardContentItem
import java.util.concurrent.Executors

class CardContentAdapter :
    ListAdapter<CardContentAdapter.CardContent, RecyclerView.ViewHolder>(
        AsyncDifferConfig.Builder(DIFF_CALLBACK)
            .setBackgroundThreadExecutor(DIFF_EXECUTOR)
            .build()
    ) {

    companion object {
        /**
         * One thread shared by every adapter instance, so diffs run one at a time off the main
         * thread.
         */
        private val DIFF_EXECUTOR = Executors.newSingleThreadExecutor()

        private val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<CardContent>() {
                override fun areItemsTheSame(oldItem: CardContent, newItem: CardContent): Boolean =
                    oldItem.id == newItem.id

                // Equal hash codes count as unchanged contents; any difference makes DiffUtil
                // rebind that card.
                override fun areContentsTheSame(oldItem: CardContent, newItem: CardContent): Boolean =
                    oldItem.hashCode() == newItem.hashCode()
            }
    }

    sealed class CardContent(
        val id: String,
        val viewType: Int,
    ) {
        class CardItem(
            val content: CardContentItem,
            val onCardClicked: (CardContentItem) -> Unit,
        ) : CardContent(content.id, 0)
    }

    override fun getItemViewType(index: Int): Int = getItem(index).viewType

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder =
        when (viewType) {
            // Any other view type throws, so a new CardContent subclass needs a case here and in
            // onBindViewHolder.
            0 -> CardViewHolder.Factory.create(parent)
            else -> throw UnsupportedOperationException("Invalid viewType")
        }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        index: Int,
    ) {
        val item = getItem(index)

        when (item) {
            is CardContent.CardItem -> (holder as CardViewHolder).bind(item.content, item.onCardClicked)
        }
    }
}
