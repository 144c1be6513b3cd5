/*
 * Shows MenuItem values in a RecyclerView, each row inflated from MenuItemBinding and filled by
 * its item view's setupMenuItem. Lists handed to the ListAdapter are diffed off the main thread
 * with DIFF_CALLBACK. That callback matches rows by id and compares their contents by hash, so a
 * new title or icon under the same id rebinds the row where it is rather than moving it.
 */
package menu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.viewbinding.MenuItemBinding
import java.util.concurrent.Executors

/**
 * Diffs run on a single-thread executor shared by all MenuAdapter instances, so list updates are
 * computed one at a time.
 */
class MenuAdapter :
    ListAdapter<MenuItem, MenuAdapter.MenuViewHolder>(
        AsyncDifferConfig.Builder(DIFF_CALLBACK)
            .setBackgroundThreadExecutor(DIFF_EXECUTOR)
            .build()
    ) {
    companion object {
        private val DIFF_EXECUTOR = Executors.newSingleThreadExecutor()

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<MenuItem>() {
            // Contents count as unchanged only when MenuItem.hashCode, which folds in id, title,
            // onClicked and both icon ids, gives equal values.
            override fun areContentsTheSame(oldItem: MenuItem, newItem: MenuItem): Boolean = oldItem.hashCode() == newItem.hashCode()
            override fun areItemsTheSame(oldItem: MenuItem, newItem: MenuItem): Boolean = oldItem.id == newItem.id
        }
    }

    class MenuViewHolder(private val binding: MenuItemBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun create(parent: ViewGroup): MenuViewHolder {
                // attachToRoot is false because RecyclerView adds the row itself; parent is used
                // only for layout params.
                val binding = MenuItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                return MenuViewHolder(binding)
            }
        }

        fun bind(menuItem: MenuItem) {
            binding.item.setupMenuItem(menuItem)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        return MenuViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
