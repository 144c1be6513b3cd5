/*
 * Hosts a horizontal RecyclerView of card content inside one row of an outer list, and each holder
 * owns its own CardContentAdapter. The adapter, layout manager and spacing are set once in init,
 * and setItems only hands new data to that adapter.
 */
package app.feed.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import decoration.SpacingInsets
import decoration.SpacingItemDecoration
import app.util2.dpToPx
import app.viewbinding.NestedListBinding
import rugby.cards.CardContentAdapter

class NestedListViewHolder(
    view: NestedListBinding
) : RecyclerView.ViewHolder(view.root) {

    private val adapter = CardContentAdapter()

    init {
        view.recyclerView.apply {
            // The this@ qualifier is needed because inside apply a bare `adapter` would refer to
            // the RecyclerView's own property, not this holder's field.
            adapter = this@NestedListViewHolder.adapter
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // Adds an 8dp end and top inset, converted to pixels, to the decoration. Because init
            // runs only once per holder, the decoration is not stacked again when the row is
            // rebound.
            addItemDecoration(
                SpacingItemDecoration(
                    insets = SpacingInsets(
                        end = 8.dpToPx(),
                        top = 8.dpToPx()
                    )
                )
            )
        }
    }

    fun setItems(items: List<CardContentAdapter.CardContent>) {
        // Only the data changes here, and the layout and decoration set up in init stay in place.
        adapter.submitList(items)
    }

    companion object Factory {
        fun create(parent: ViewGroup): NestedListViewHolder {
            val binding = NestedListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return NestedListViewHolder(binding)
        }
    }
}
