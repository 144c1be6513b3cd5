/*
 * Shows the leaderboard for one mini league inside the predictor. newInstance stores the league in
 * the arguments, onCreate hands it to the view model, and onViewCreated subscribes the toolbar to
 * three LiveData streams: title, share-button visibility, and the league emitted when sharing is
 * requested. A share tap calls requestShare, and the league it emits is passed to the parent
 * fragment's showLeagueSheet if that parent implements LeaguesNavigation. Observers are bound to
 * viewLifecycleOwner, so they stop with the view rather than with the fragment.
 */
package leaderboard

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import app.leaderboard.LeaderboardFragment
import app.leagues.LeaguesNavigation
import app.leagues.R
import app.predictor.PredictorSdk
import com.cysanix.fs.leagues.domain.League
import com.cysanix.tracker.core.models.Screen
import tracking.ScreenTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LeagueLeaderboardFragment : LeaderboardFragment() {

    override fun initViewModel() {
        viewModel = ViewModelProviders.of(
            this,
            LeagueLeaderboardViewModelFactory(
                PredictorSdk.repository,
                Schedulers.io(),
                AndroidSchedulers.mainThread()
            )
        ).get(LeagueLeaderboardViewModel::class.java)
    }

    override fun trackScreen() {
        ScreenTracker.track(
            lifecycle,
            Screen("Leaderboard", "predictor", "mini_league"),
            activity
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without the ARG_LEAGUE argument loadLeague is never called, so the LiveData observed
        // below receive nothing from it; the cast expects viewModel to have been set by
        // initViewModel.
        arguments?.getParcelable<League>("ARG_LEAGUE")?.let {
            (viewModel as LeagueLeaderboardViewModel).loadLeague(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.also {
            it.setSubtitle(getString(R.string.lc_leaderboard_subtitle))
        }

        observeTitle()
        observeShareVisibility()
        observeLeague()
    }

    private fun observeTitle() {
        (viewModel as LeagueLeaderboardViewModel).titleLive.observe(viewLifecycleOwner) {
            applyTitle(it)
        }
    }

    private fun applyTitle(title: String?) {
        binding.toolbar.setTitle(title.orEmpty())
    }

    private fun observeShareVisibility() {
        (viewModel as LeagueLeaderboardViewModel).shareVisibleLive.observe(
            viewLifecycleOwner
        ) { applyShareVisibility(it) }
    }

    private fun applyShareVisibility(visible: Boolean?) {
        // Only true shows the button and attaches the click listener; false or null leave the
        // button as it was.
        if (visible == true) {
            binding.toolbar.binding.actionButton.apply {
                visibility = View.VISIBLE
                setOnClickListener { onShareClicked(it) }
            }
        }
    }

    private fun onShareClicked(view: View) {
        (viewModel as LeagueLeaderboardViewModel).requestShare()
    }

    private fun observeLeague() {
        (viewModel as LeagueLeaderboardViewModel).leagueLive.observe(
            viewLifecycleOwner
        ) { openLeague(it) }
    }

    private fun openLeague(league: League?) {
        // The sheet opens only when the parent fragment implements LeaguesNavigation; otherwise
        // the emitted league is dropped.
        if (league != null) {
            (parentFragment as? LeaguesNavigation)?.showLeagueSheet(league)
        }
    }

    companion object {

        fun newInstance(league: League) = LeagueLeaderboardFragment().apply {
            arguments = Bundle().apply {
                putParcelable("ARG_LEAGUE", league)
            }
        }
    }
}
