/*
 * Shows the players of a question's two sides in a two-tab pager and returns the one the user
 * taps. The question and team id arrive as intent extras. The adapter builds one fragment per side
 * from the options whose team id matches, ordered by uiIndex. That fragment sets the result under
 * EXTRA_PLAYER_CHOSEN and finishes this activity.
 */
package com.cysanix.elratec2.ui.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.cysanix.elratec2.databinding.ActivityElratecFirstScorerPickerBinding
import com.cysanix.fs.predictor.domain.question.Question

class ElraTecFirstScorerPickerActivity : AppCompatActivity() {

    private lateinit var binding: ActivityElratecFirstScorerPickerBinding

    private var question: Question? = null
    private var teamId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both stay null when the extras are absent, and the pager then shows two empty pages with
        // blank titles.
        question = intent.extras?.getParcelable("question")
        teamId = intent.extras?.getString(EXTRA_TEAM_ID)

        binding = ActivityElratecFirstScorerPickerBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        binding.firstScorerViewPager.adapter = FirstScorerViewPagerAdapter()
        binding.firstScorerTabLayout.setupWithViewPager(binding.firstScorerViewPager)

        // Start on the away side's tab when that is the team asked for
        if (teamId == question?.awaySide?.id) {
            // Tab 1 is the away page, matching getItem. When both ids are null the comparison also
            // holds, so the away tab opens.
            binding.firstScorerTabLayout.getTabAt(1)?.select()
        }
    }

    inner class FirstScorerViewPagerAdapter :
            FragmentPagerAdapter(supportFragmentManager) {
        override fun getCount() = 2

        override fun getItem(position: Int): Fragment {
            val teamId = when (position) {
                0 -> question?.homeSide?.id
                else -> question?.awaySide?.id
            }

            // Each page gets its own copied ArrayList because the fragment arguments need a
            // parcelable list. A null question yields an empty list.
            return ElraTecFirstScorerPickerFragment.newInstance(ArrayList(question?.options
                    ?.filter { it.teamId == teamId }
                    ?.sortedBy { it.uiIndex }.orEmpty()))
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return when (position) {
                0 -> question?.homeSide?.getName().orEmpty()
                else -> question?.awaySide?.getName().orEmpty()
            }
        }
    }

    companion object {
        const val EXTRA_PLAYER_CHOSEN = "EXTRA_PLAYER_CHOSEN"
        private const val EXTRA_TEAM_ID = "team"
    }
}
