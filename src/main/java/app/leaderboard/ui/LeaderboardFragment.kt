/*
 * Shows one leaderboard's rankings in a list, with a status row for the user's summary, a loading
 * indicator and an error snackbar. newInstance packs the tab type, id, initial count, optional
 * rankings and season id into the arguments. onCreate builds the view model, onViewCreated
 * subscribes the views to its LiveData, and onStart passes the arguments to configure, so data
 * arrives only after the observers exist. Scrolling to the bottom of a non-empty list asks the
 * view model for the next page.
 */
package app.leaderboard.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.leaderboard2.LeaderboardRowViewState as LeaderboardRow
import app.leaderboard2.LeaderboardStrings
import app.predictor.PredictorSdk
import app.predictor3.AppConfig
import app.ui.events.viewBinding
import com.google.android.material.snackbar.Snackbar
import com.cysanix.fs.leaderboard.domain.LeaderboardRankings
import com.cysanix.fs.leaderboard.ui.databinding.FragmentLeaderboardBinding
import app.leaderboard.LeaderboardFragment.TabType as LeaderboardType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LeaderboardFragment : Fragment() {
    /**
     * Assigned in onCreateView before any observer or the scroll listener reads it.
     */
    private var binding: FragmentLeaderboardBinding by viewBinding(FragmentLeaderboardBinding::bind)

    /**
     * Created in onCreate, which runs before onViewCreated and onStart use it.
     */
    private lateinit var viewModel: LeaderboardViewModel

    companion object LeaderboardFactory {
        private const val ARG_RANKINGS = "ARG_RANKINGS"
        private const val ARG_TYPE = "ARG_TYPE"
        private const val ARG_ID = "ARG_ID"
        private const val ARG_SIZE = "ARG_SIZE"
        private const val ARG_SEASON_ID = "ARG_SEASON_ID"

        /**
         * rankings and seasonId may be null, and initialCount becomes the count later handed to
         * configure.
         */
        fun newInstance(
            type: LeaderboardType,
            id: String,
            initialCount: Int,
            rankings: LeaderboardRankings?,
            seasonId: String?
        ): LeaderboardFragment {
            val fragment = LeaderboardFragment()
            val args = Bundle()
            args.putParcelable(ARG_RANKINGS, rankings)
            args.putSerializable(ARG_TYPE, type)
            args.putString(ARG_ID, id)
            args.putInt(ARG_SIZE, initialCount)
            args.putString(ARG_SEASON_ID, seasonId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): RelativeLayout {
        // Stored in the binding property so the observers and the scroll listener reach the same
        // views.
        val inflatedBinding = FragmentLeaderboardBinding.inflate(inflater)
        binding = inflatedBinding
        return inflatedBinding.root
    }

    private fun initViewModel() {
        // ViewModelProviders keeps one instance per fragment across configuration changes. The
        // factory supplies the two repositories and the io and main-thread schedulers.
        viewModel = ViewModelProviders.of(
            this,
            LeaderboardViewModelFactory(
                AppConfig.repository,
                PredictorSdk.repository,
                Schedulers.io(),
                AndroidSchedulers.mainThread()
            )
        ).get(LeaderboardViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so configure is called again each time the fragment starts. A
        // fragment with no arguments is never configured.
        this.arguments?.apply {
            val rankings = getParcelable<LeaderboardRankings>(ARG_RANKINGS)
            // newInstance always stores a type, and this cast expects it to be present.
            val type = getSerializable(ARG_TYPE) as LeaderboardType
            val id = getString(ARG_ID)
            val count = getInt(ARG_SIZE)
            val seasonId = getString(ARG_SEASON_ID)
            // A missing id is passed as an empty string, so null becomes "".
            viewModel.configure(rankings, type, id.orEmpty(), count, seasonId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All four observers use viewLifecycleOwner, so they stop when the view is destroyed and
        // are added again on the next onViewCreated.
        observeRankings()
        observeState()
        observeLoading()
        observeErrors()

        // Loads the next page once the list can no longer scroll down.
        binding.rankings.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(1) is false once the list cannot scroll further down. The
                // rows check keeps an empty list, before the first page arrives, from requesting
                // more.
                if (!binding.rankings.canScrollVertically(1)) {
                    if (binding.rankings.rows.isNotEmpty()) {
                        viewModel.loadMore()
                    }
                }
            }
        })
    }

    private fun observeErrors() {
        // Each emission of refreshTrigger shows one long snackbar, and the emitted value is not
        // used.
        viewModel.refreshTrigger.observe(viewLifecycleOwner) {
            showError(it)
        }
    }

    private fun showError(unit: Unit?) {
        // Does nothing while the fragment has no view.
        view?.apply {
            Snackbar.make(this, LeaderboardStrings.errorMessage, Snackbar.LENGTH_LONG).show()
        }
    }

    private fun observeRankings() {
        viewModel.rankingItems.observe(viewLifecycleOwner) {
            showRankings(it)
        }
    }

    private fun showRankings(rankings: List<LeaderboardRow>?) {
        // A null list clears the rows instead of keeping the old ones.
        binding.rankings.rows = rankings ?: listOf<LeaderboardRow>()
    }

    private fun observeLoading() {
        viewModel.loading.observe(viewLifecycleOwner) {
            showLoading(it)
        }
    }

    private fun showLoading(loading: Boolean?) {
        // Null counts as not loading, so the indicator is hidden.
        binding.loadingView.visibility = if (loading == true) View.VISIBLE else View.GONE
    }

    private fun observeState() {
        viewModel.userSummary.observe(viewLifecycleOwner) {
            updateState(it)
        }
    }

    private fun updateState(state: LeaderboardRow?) {
        // A null summary changes nothing, and the status view keeps its previous visibility and
        // state.
        state?.let {
            binding.status.visibility = View.VISIBLE
            binding.status.state = state
            // height is the size from the last layout pass, so a status view not yet laid out
            // gives 0. The list's bottom padding is set to that value, reserving room at its end
            // for the status view.
            val height = binding.status.height
            binding.rankings.setPadding(
                binding.rankings.paddingLeft,
                binding.rankings.paddingTop,
                binding.rankings.paddingRight,
                height
            )
        }
    }
}
