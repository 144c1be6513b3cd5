/*
 * Shows one leaderboard row outside a list: assigning state copies its position, name, points,
 * avatar, streak and stars into views inflated from the shared row binding. Each assignment
 * re-runs updateViews over the whole row, so callers set a complete state object rather than
 * touching individual views.
 */
package com.cysanix.fs.leaderboard.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat
import app.image2.ImageModel
import app.image2.loadImage
import app.leaderboard2.LeaderboardColors
import app.leaderboard2.LeaderboardResources
import app.leaderboard2.LeaderboardRowViewState as LeaderboardRow
import badge.setLevelDrawable
import badge.setScoreRangeDrawable
import databinding.LeaderboardUserRowBinding

class LeaderboardUserRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the row layout is added as this FrameLayout's child
     * during construction.
     */
    val binding = LeaderboardUserRowBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Null is accepted but leaves whatever was last shown, since updateViews returns early.
     */
    var state: LeaderboardRow? = null
        set(value) {
            field = value
            updateViews()
        }

    /**
     * Writes the streak number and the ribbon drawable that setScoreRangeDrawable picks for that
     * length.
     */
    private fun bindStreak(streakLength: Int) {
        binding.streakText.text = streakLength.toString()
        binding.streakRibbon.setScoreRangeDrawable(streakLength)

        if (streakLength > 4) {
            binding.streakText.setTextColor(
                ContextCompat.getColor(
                    context,
                    LeaderboardColors.highlightText
                )
            )
        } else {
            binding.streakText.setTextColor(
                ContextCompat.getColor(
                    context,
                    LeaderboardColors.defaultText
                )
            )
        }
    }

    /**
     * Sets the star level and the stars container background on every call.
     */
    private fun bindStars(starCount: Int) {
        binding.stars.setLevelDrawable(starCount)
        binding.userLevelStarsContainer.background = resources.getDrawable(
            LeaderboardResources.starsBackground
        )
    }

    /**
     * Reapplies every text, color, image and background on each call, so a reused row never keeps
     * values from an earlier state.
     */
    private fun updateViews() {
        val state = state ?: return

        binding.mainRowContainer.setBackgroundResource(LeaderboardResources.userRowBackground)

        binding.userPositionText.apply {
            text = state.position
            setTextColor(ContextCompat.getColor(this.context, LeaderboardColors.highlightText))
        }

        binding.userDisplayNameText.apply {
            text = state.displayName
            setTextColor(ContextCompat.getColor(this.context, LeaderboardColors.highlightText))
        }

        binding.userScoreText.apply {
            text = state.points
            setTextColor(ContextCompat.getColor(this.context, LeaderboardColors.highlightText))
        }

        binding.avatar.loadImage(
            state.avatarUrl,
            placeholder = ImageModel.ImagePlaceholder.Resource(LeaderboardResources.avatarPlaceholder)
        )

        bindStreak(state.streak)
        bindStars(state.stars)
        binding.streakText.setTextColor(ContextCompat.getColor(this.context, LeaderboardColors.highlightText))
    }
}
