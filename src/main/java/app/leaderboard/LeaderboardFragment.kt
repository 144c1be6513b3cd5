/*
 * Shows the predictor leaderboard as a fixed row of type tabs (round, month, season) above a
 * scrollable page strip and a pager of leaderboard pages. In onCreate the fragment gets its
 * LeaderboardViewModel. In onViewCreated it registers observers, builds the three inner adapters
 * and asks the ViewModel to load metadata. Each adapter reads its list straight from the
 * ViewModel's current view state, so page counts stay zero until metadata arrives. Picking a type
 * tab swaps the pager's adapter, each new view state switches back to the round adapter, and a
 * failed load shows a long snackbar.
 */
package app.leaderboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProviders
import app.leaderboard2.Snackbar2
import app.predictor.PredictorSdk
import app.leaderboard.ui.LeaderboardFragment as LeaderboardPageFragment
import app.ui.events.viewBinding
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.cysanix.fs.leaderboard.ui.databinding.FragmentMultiLeaderboardBinding
import tracking.ScreenTracker
import com.cysanix.tracker.core.models.Screen
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.DateFormatSymbols

/**
 * Open, so subclasses can replace initViewModel and trackScreen.
 */
open class LeaderboardFragment : Fragment() {
    /**
     * setupTabs adds tabs in declaration order, and its listener matches tab position against
     * ordinal, so reordering these constants changes both together.
     */
    enum class TabType {
        ROUND,
        MONTH,
        SEASON
    }

    protected var binding: FragmentMultiLeaderboardBinding by viewBinding(FragmentMultiLeaderboardBinding::bind)

    /**
     * Set in onCreate by initViewModel, before any view callback reads it.
     */
    protected lateinit var viewModel: LeaderboardViewModel

    /**
     * The three adapters are assigned in onViewCreated, and touching one earlier throws because
     * they are lateinit.
     */
    private lateinit var seasonAdapter: SeasonPagerAdapter
    private lateinit var monthAdapter: MonthPagerAdapter
    private lateinit var roundAdapter: RoundPagerAdapter

    companion object FACTORY {
        fun newInstance(): LeaderboardFragment {
            return LeaderboardFragment()
        }
    }

    private fun observeErrors() {
        // Each failed load sets errorEvent, so each failure shows one snackbar while the view is
        // alive.
        viewModel.errorEvent.observe(viewLifecycleOwner) {
            showErrorSnackbar()
        }
    }

    private fun showErrorSnackbar() {
        // Once the view is gone, view is null and no snackbar is shown.
        view?.let {
            val snackbar = Snackbar.make(it, Snackbar2.errorMessage, Snackbar.LENGTH_LONG)
            snackbar.show()
        }
    }

    private fun observeMetadata() {
        viewModel.viewState.observe(viewLifecycleOwner) { onMetadataLoaded(it) }
    }

    /**
     * The argument is not read, because the adapters pull data from the ViewModel themselves; this
     * only rebinds the round adapter, whichever type tab is selected.
     */
    private fun onMetadataLoaded(metadata: LeaderboardTabsViewState) {
        showRoundPages()
    }

    /**
     * Runs on every type switch: the page strip is rebound to the pager and the adapter is
     * replaced, so the pager rebuilds its pages from the new list.
     */
    private fun setupPager(adapter: FragmentStatePagerAdapter) {
        binding.pageTabs.setupWithViewPager(binding.pager)
        binding.pageTabs.tabMode = TabLayout.MODE_SCROLLABLE
        binding.pager.adapter = adapter
        // Keeps two pages alive on each side of the current one.
        binding.pager.offscreenPageLimit = 2
    }

    private fun setupTabs() {
        // Position equals ordinal here because tabs are added in enum order, and each label is the
        // constant's name.
        for (type in TabType.values()) {
            binding.typeTabs.addTab(binding.typeTabs.newTab().setText(type.name))
        }
        binding.typeTabs.tabMode = TabLayout.MODE_FIXED
        // Only selection changes the pager, so reselecting the current tab does nothing.
        binding.typeTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                when (tab?.position) {
                    TabType.ROUND.ordinal -> {
                        onRoundTabSelected()
                    }
                    TabType.MONTH.ordinal -> {
                        onMonthTabSelected()
                    }
                    TabType.SEASON.ordinal -> {
                        onSeasonTabSelected()
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

        })
    }

    private fun onMonthTabSelected() {
        showMonthPages()
    }

    private fun onRoundTabSelected() {
        showRoundPages()
    }

    private fun onSeasonTabSelected() {
        showSeasonPages()
    }

    private fun showMonthPages() {
        setupPager(monthAdapter)
        // Setting currentItem to count, one past the last index, is clamped by ViewPager to count
        // - 1, so the last page opens; with a count of 0 nothing is selected.
        binding.pager.currentItem = monthAdapter.count
    }

    private fun showRoundPages() {
        setupPager(roundAdapter)
        // Opens on the last round page, by the same clamping as showMonthPages.
        binding.pager.currentItem = roundAdapter.count
    }

    private fun showSeasonPages() {
        setupPager(seasonAdapter)
        binding.pager.currentItem = seasonAdapter.count
    }

    open fun initViewModel() {
        val repository = PredictorSdk.repository
        val io = Schedulers.io()
        val main = AndroidSchedulers.mainThread()

        // ViewModelProviders keeps one ViewModel per fragment, so the factory runs only when none
        // is stored yet.
        viewModel = ViewModelProviders.of(
            this,
            PredictorViewModelFactory(repository, io, main)
        ).get(LeaderboardViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): CoordinatorLayout {
        // Inflated without a container, and the root is a CoordinatorLayout as the return type
        // states.
        val inflated = FragmentMultiLeaderboardBinding.inflate(inflater)
        binding = inflated
        return inflated.root
    }

    protected open fun trackScreen() {
        ScreenTracker.track(lifecycle, Screen("Leaderboard", "predictor"), activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, which uses viewModel.
        initViewModel()
        trackScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // LiveData calls these observers only once the view lifecycle has started, which is after
        // this method returns, so the adapters assigned below exist even when a kept view state is
        // replayed at once.
        observeErrors()
        observeMetadata()

        binding.toolbar.setTitle(getString(Snackbar2.title))
        binding.toolbar.setSubtitle(getString(Snackbar2.subtitle))

        seasonAdapter = SeasonPagerAdapter()
        monthAdapter = MonthPagerAdapter()
        roundAdapter = RoundPagerAdapter()

        setupTabs()
        // Called on each view creation, so a recreated view fetches metadata again.
        viewModel.loadMetadata()
    }

    inner class MonthPagerAdapter :
        FragmentStatePagerAdapter(childFragmentManager) {
        override fun getCount(): Int {
            // Zero while no view state exists, so getItem below is reached only after a load and
            // its !! holds.
            return viewModel.viewState.value?.months?.size ?: 0
        }

        override fun getItem(position: Int): Fragment {
            val month = viewModel.viewState.value!!.months[position]
            val rankings = viewModel.rankings
            // The active season, found as the ViewModel finds it (seasons run oldest to newest).
            val activeSeason = viewModel.viewState.value?.seasons?.findLast { it.active }?.id

            return LeaderboardPageFragment.newInstance(TabType.MONTH, month.id, month.size, rankings, activeSeason)
        }

        override fun getPageTitle(position: Int): CharSequence {
            val months = DateFormatSymbols().months
            // The id is parsed as a month number, and DateFormatSymbols months are zero-based in
            // the default locale, so id "3" maps to index 2, March.
            val id = viewModel.viewState.value!!.months[position].id.toInt()

            return months[id - 1]
        }
    }

    inner class RoundPagerAdapter :
        FragmentStatePagerAdapter(childFragmentManager) {
        override fun getCount(): Int {
            return viewModel.viewState.value?.rounds?.size ?: 0
        }

        override fun getItem(position: Int): Fragment {
            val round = viewModel.viewState.value!!.rounds[position]
            val rankings = viewModel.rankings
            val activeSeason = viewModel.viewState.value?.seasons?.findLast { it.active }?.id

            return LeaderboardPageFragment.newInstance(TabType.ROUND, round.id, round.size, rankings, activeSeason)
        }

        override fun getPageTitle(position: Int): CharSequence {
            val round = viewModel.viewState.value?.rounds?.get(position)

            // Formats the round title resource with the round id, and a missing round passes null.
            return getString(Snackbar2.roundTitle, round?.id)
        }
    }

    inner class SeasonPagerAdapter :
        FragmentStatePagerAdapter(childFragmentManager) {
        override fun getCount(): Int {
            return viewModel.viewState.value?.seasons?.size ?: 0
        }

        override fun getItem(position: Int): Fragment {
            val season = viewModel.viewState.value!!.seasons[position]
            // Uses the season's active competition, or its first when none is active; a season
            // with no competitions makes first() throw.
            val competition =
                season.competitions.find { it.active } ?: season.competitions.first()
            // The page size is the total over that competition's rounds, e.g. rounds of 10, 10 and
            // 8 give 28.
            val size = competition.rounds.sumBy { it.size }
            val rankings = viewModel.rankings
            // Unlike round and month pages, a season page gets its own id as the active season.
            return LeaderboardPageFragment.newInstance(TabType.SEASON, season.id, size, rankings, season.id)
        }

        override fun getPageTitle(position: Int): CharSequence {
            // The page title is the season id, or empty while no view state exists.
            return viewModel.viewState.value?.seasons?.get(position)?.id ?: ""
        }
    }
}
