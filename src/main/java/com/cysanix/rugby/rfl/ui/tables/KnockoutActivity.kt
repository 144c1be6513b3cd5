/*
 * Shows a knockout bracket: a scrollable tab strip with four round titles and, beside it, one
 * column of inflated match views per round. onCreate binds the layout, adds the tabs, stores an
 * inflater and then builds the columns. Each column is created by createRoundColumn, which pads
 * the matches with spacer views that grow with the round number. This keeps later rounds
 * vertically centred between the matches that feed them.
 */
package com.cysanix.rugby.rfl.ui.tables

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.res.LayoutIds
import app.viewbinding.ActivityKnockoutBinding
import com.google.android.material.tabs.TabLayout
import app.core.BaseActivity

class KnockoutActivity : BaseActivity() {

    private lateinit var binding: ActivityKnockoutBinding
    private lateinit var inflater: LayoutInflater

    /**
     * Bracket size; with 16 teams the round r column holds 16 / 2^r matches.
     */
    private var teamCount = 16

    /**
     * With 16 teams, round 4 has exactly one match. A larger value yields columns with zero
     * matches, because the integer division reaches 0.
     */
    private var roundCount = 4

    private fun addRoundTab(title: String) {
        binding.tabs.addTab(binding.tabs.newTab().apply {
            text = title
        })
    }

    private fun createMatchView(parent: ViewGroup): ViewGroup {
        return inflater.inflate(LayoutIds.included_knockout_match_view, parent, false) as ViewGroup
    }

    private fun createSpacer(parent: ViewGroup): View {
        val spacer = inflater.inflate(LayoutIds.included_knockout_spacer_view, parent, false)
        // The tag marks spacer children so they can be told apart from match views inside a
        // column.
        spacer.tag = "spacer"
        return spacer
    }

    // Builds one bracket column: match views separated by spacers that grow with the round number.
    private fun createRoundColumn(round: Int): ViewGroup {
        // For round 4 this gives 1 + 4 leading spacers, then 1 match with 6 spacers between
        // matches, then 1 + 4 trailing spacers.
        val column = inflater.inflate(LayoutIds.included_knockout_round_view, binding.rounds, false) as ViewGroup
        // Round 1 gets no padding at all: its 8 matches are stacked directly.
        if (round > 1) {
            column.addView(createSpacer(column))
        }
        if (round > 2) {
            repeat((round - 2) * 2) {
                column.addView(createSpacer(column))
            }
        }

        // The match count halves each round: 16 teams give 8 views in round 1 and 4 in round
        // 2.
        for (i in 0 until teamCount / (1 shl round)) {
            column.addView(createMatchView(column))
            // Gaps go only between matches, never after the last one. Round 2 has 4 matches, so 3
            // gaps of 2 spacers each, making 6 spacers.
            if (round > 1 && i != teamCount / (1 shl round) - 1) {
                repeat((round - 1) * 2) {
                    column.addView(createSpacer(column))
                }
            }
        }
        if (round > 1) {
            column.addView(createSpacer(column))
        }

        if (round > 2) {
            repeat((round - 2) * 2) {
                column.addView(createSpacer(column))
            }
        }
        return column
    }

    private fun addRoundColumns() {
        // Rounds are numbered from 1 here, so that 1 shl round starts at 2.
        for (round in 0 until roundCount) {
            binding.rounds.addView(createRoundColumn(round + 1))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityKnockoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.tabs.tabMode = TabLayout.MODE_SCROLLABLE

        addRoundTab("Round 1")
        addRoundTab("Round 2")
        addRoundTab("Semi-finals")
        addRoundTab("Finals")

        // This must be assigned before addRoundColumns; the lateinit inflater would otherwise
        // throw on first use.
        inflater = LayoutInflater.from(this)
        addRoundColumns()
    }
}
