/*
 * Scrolling vertical list of leaderboard rows with dividers between them. Assigning rows replaces
 * the list and tells the adapter to rebind everything; the inner RowAdapter reads rows straight
 * from the outer view, so it always sees the latest assignment, and each RowViewHolder fills one
 * inflated row binding from one row state.
 */
package com.cysanix.fs.leaderboard.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image2.ImageModel
import app.image2.loadImage
import app.leaderboard2.LeaderboardColors
import app.leaderboard2.LeaderboardResources
import app.leaderboard2.LeaderboardRowViewState as LeaderboardRow
import badge.setLevelDrawable
import badge.setScoreRangeDrawable
import databinding.LeaderboardUserRowBinding

class LeaderboardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) :
    RecyclerView(context, attrs, defStyleAttr) {

    /**
     * The initial empty list is stored directly without running the setter, so no notify happens
     * before the adapter exists.
     */
    var rows: List<LeaderboardRow> = listOf()
        set(value) {
            field = value

            // Rebinds every visible row even when only one entry changed; the safe call skips this
            // if the adapter was cleared.
            adapter?.notifyDataSetChanged()
        }

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = RowAdapter()
        addItemDecoration(DividerItemDecoration(context, LinearLayoutManager.VERTICAL))
    }

    inner class RowAdapter: Adapter<RowViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder {
            // attachToRoot must be false because RecyclerView adds item views to itself.
            val binding = LeaderboardUserRowBinding.inflate(
                LayoutInflater.from(this@LeaderboardView.context),
                parent,
                false
            )
            return RowViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
            holder.bind(rows[position])
        }

        override fun getItemCount(): Int = rows.size
    }

    inner class RowViewHolder(private val binding: LeaderboardUserRowBinding) :
        ViewHolder(binding.root) {
        /**
         * Both branches set a color, so a recycled holder never keeps the previous row's color: a
         * streak of 5 gets the highlight color and a streak of 4 gets the default.
         */
        private fun bindStreak(streakLength: Int) {
            binding.streakText.text = streakLength.toString()
            binding.streakRibbon.setScoreRangeDrawable(streakLength)

            if (streakLength > 4) {
                binding.streakText.setTextColor(
                    ContextCompat.getColor(context, LeaderboardColors.highlightText)
                )
            } else {
                binding.streakText.setTextColor(
                    ContextCompat.getColor(context, LeaderboardColors.defaultText)
                )
            }
        }

        private fun bindStars(starCount: Int) {
            binding.stars.setLevelDrawable(starCount)
        }

        /**
         * Only text, badges and avatar are set here; the text colors of position, name and score
         * are not touched.
         */
        fun bind(state: LeaderboardRow) {
            binding.userPositionText.text = state.position
            binding.userDisplayNameText.text = state.displayName
            binding.userScoreText.text = state.points

            bindStreak(state.streak)
            bindStars(state.stars)

            binding.avatar.loadImage(
                state.avatarUrl,
                placeholder = ImageModel.ImagePlaceholder.Resource(LeaderboardResources.avatarPlaceholder)
            )
        }
    }
}
