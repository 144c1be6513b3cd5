/*
 * Shows notification toggle rows in a RecyclerView, diffing submitted lists on one shared
 * background thread. Each item carries a view type, onCreateViewHolder turns that view type into a
 * holder, and onBindViewHolder fills the holder from the item. A shared spacing decoration is
 * exposed for the list that hosts the adapter.
 */
package com.cysanix.rugby.rfl.ui.notifications

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.util2.dpToPx
import app.viewbinding.SwitchRowBinding
import decoration.SpacingInsets
import decoration.SpacingItemDecoration
import java.util.concurrent.Executors

class NotificationAdapter : ListAdapter<NotificationAdapter.ListItem, RecyclerView.ViewHolder>(
    AsyncDifferConfig.Builder(diffCallback)
        .setBackgroundThreadExecutor(DIFF_EXECUTOR)
        .build()
) {

    companion object {
        // One diff thread shared by all instances, so no thread is left behind per adapter.
        private val DIFF_EXECUTOR = Executors.newSingleThreadExecutor()

        /**
         * Rows are matched by id, which for a toggle is its title resource id as text, so two
         * toggles with the same title would be treated as the same row.
         */
        private val diffCallback = object: DiffUtil.ItemCallback<ListItem>() {
            override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
                return oldItem.hashCode() == newItem.hashCode()
            }
        }

        /**
         * Position 0 gets its own insets of 16 dp top, 8 dp bottom and 16 dp start, passed
         * alongside a general 16 dp spacing value.
         */
        val spacingDecoration = SpacingItemDecoration(
            positionInsets = mapOf(
                0 to SpacingInsets(
                    top = 16.dpToPx(),
                    bottom = 8.dpToPx(),
                    start = 16.dpToPx()
                )
            ),
            spacing = 16.dpToPx()
        )
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when(item) {
            is ListItem.ToggleItem -> (holder as NotificationAdapter.ViewHolder).bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            // Any view type other than 0 throws, so a new ListItem subtype needs its own branch
            // here and in onBindViewHolder.
            0 -> ViewHolder.create(parent)
            else -> throw UnsupportedOperationException("Unknown view type")
        }
    }

    sealed class ListItem(val id: String, val viewType: Int) {
        class ToggleItem(val title: Int, val description: Int, val isChecked: Boolean, val onCheckedChanged: (Boolean) -> Unit) : ListItem(title.toString(), 0)
    }

    class ViewHolder(private val binding: SwitchRowBinding) : RecyclerView.ViewHolder(binding.root) {

        companion object Factory {
            fun create(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = SwitchRowBinding.inflate(layoutInflater, parent, false)
                return ViewHolder(binding)
            }
        }

        fun bind(data: ListItem.ToggleItem) {
            binding.label.setText(data.title)
            binding.description.setText(data.description)

            // Clearing the listener first stops the programmatic isChecked change from firing the
            // callback of the item this recycled holder showed before, which would report a change
            // the user never made.
            binding.toggle.setOnCheckedChangeListener(null)
            binding.toggle.isChecked = data.isChecked
            binding.toggle.setOnCheckedChangeListener { _, isChecked ->
                data.onCheckedChanged(isChecked)
            }
        }

    }
}
