/*
 * Shows the user's leagues in a list with a loading bar, a question countdown and error snackbars,
 * all fed by LeaguesViewModel. onCreate builds the view model through the factory with IO and
 * main-thread schedulers. onViewCreated attaches LiveData observers tied to the view lifecycle and
 * sets up the list. onStart reloads the leagues and restarts the countdown each time the fragment
 * starts. The adapter reads the view model's current list directly instead of holding a copy, so
 * each new list causes a full rebind, and tapping a row hands the league to the parent fragment.
 */
package app.leagues.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig
import app.predictor.PredictorSdk
import app.predictor.leagues.QuestionCountdown
import app.ui.events.viewBinding
import app.util.OrdinalFormat
import com.google.android.material.snackbar.Snackbar
import com.cysanix.fs.leagues.domain.League
import com.cysanix.fs.leagues.ui.LeagueResources
import app.leagues.LeaguesNavigation
import com.cysanix.fs.leagues.ui.NotificationItem
import app.databinding.ElraTecBinding as FragmentLeaguesBinding
import app.databinding.ProfileHomeBinding
import com.cysanix.tracker.core.models.Screen
import league.create.CreateLeagueFragment
import zaldero.ZaldeRoFragment
import tracking.ScreenTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LeaguesFragment : Fragment(), Refreshable {

    /**
     * Holds the binding set in onCreateView, replaced each time the view is recreated.
     */
    private var binding by viewBinding(FragmentLeaguesBinding::bind)

    private lateinit var viewModel: LeaguesViewModel

    private fun initViewModel() {
        val factory = LeaguesViewModelFactory(
            leaguesRepository = AppConfig.services,
            countdownRepository = QuestionCountdown(PredictorSdk.repository),
            ioScheduler = Schedulers.io(),
            uiScheduler = AndroidSchedulers.mainThread()
        )
        // ViewModelProviders keeps one instance per fragment scope, so the factory runs only when
        // none exists yet, and the view model keeps its subscriptions across configuration
        // changes.
        viewModel = ViewModelProviders.of(this, factory).get(LeaguesViewModel::class.java)
    }

    private fun observeError() {
        viewModel.errors.observe(viewLifecycleOwner) {
            // Guards against a null view before building the snackbar.
            val view = view ?: return@observe
            Snackbar.make(view, NotificationItem.leaguesError, Snackbar.LENGTH_LONG).show()
        }
    }

    private fun observeLeagues() {
        viewModel.leagues.observe(viewLifecycleOwner) {
            // The emitted list is not used here because the adapter reads viewModel.leagues when
            // it binds, so the whole list is rebound.
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    private fun observeLoading() {
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading == true) {
                binding.progressBar.visibility = View.VISIBLE
            } else {
                binding.progressBar.visibility = View.GONE
            }
        }
    }

    private fun observeCountdown() {
        viewModel.countdown.observe(viewLifecycleOwner) { timeRemaining ->
            if (timeRemaining != null) {
                binding.countdownBar.setTimeRemaining(timeRemaining)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): CoordinatorLayout {
        val binding = FragmentLeaguesBinding.inflate(inflater)
        // Stored so that the observers and listeners set up in onViewCreated can reach the views.
        this.binding = binding
        return binding.root
    }

    override fun refresh() {
        // loadLeagues disposes any request still running, so repeated refreshes do not stack.
        viewModel.loadLeagues()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
        ScreenTracker.trackScreen(lifecycle, Screen("Leagues", "predictor"),
            activity)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to the screen reloads the leagues and replaces the
        // countdown subscription instead of adding a second one.
        viewModel.loadLeagues()
        viewModel.startCountdown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeError()
        observeLeagues()
        observeLoading()
        observeCountdown()
        binding.secondaryButton.setOnClickListener {
            ZaldeRoFragment.newInstance().show(childFragmentManager, "")
        }
        binding.primaryButton.setOnClickListener {
            CreateLeagueFragment.newInstance().show(childFragmentManager, "")
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = LeaguesAdapter()
        // Shows zero until the first countdown value arrives.
        binding.countdownBar.setTimeRemaining(0L)
        binding.toolbar.setTitle(getString(NotificationItem.leaguesTitle))
        binding.toolbar.setSubtitle(getString(NotificationItem.leaguesSubtitle))
    }

    inner class LeaguesAdapter : RecyclerView.Adapter<LeagueViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeagueViewHolder {
            val binding = ProfileHomeBinding.inflate(LayoutInflater.from(parent.context), parent,
                false)
            return LeagueViewHolder(binding)
        }

        override fun onBindViewHolder(holder: LeagueViewHolder, position: Int) {
            // The non-null assertion relies on getItemCount returning 0 while leagues is null, so
            // rows are bound only once a list exists.
            holder.bind(viewModel.leagues.value!![position])
        }

        override fun getItemCount(): Int {
            return viewModel.leagues.value?.size ?: 0
        }
    }

    inner class LeagueViewHolder(private val binding: ProfileHomeBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(league: League) {
            // Null when rankings, user or rank is missing, which leaves the subtitle empty;
            // otherwise it shows the rank as formatted by OrdinalFormat.ordinalSuffix.
            binding.subtitleText.text = league.rankings
                ?.user?.rank
                ?.let { OrdinalFormat.ordinalSuffix(it) }
            binding.titleText.text = league.name
            // The member count is the leaderboard size, or 0 when rankings or leaderboard is
            // absent; the same count picks the plural form, so 1 selects the singular quantity
            // string.
            val usersCount = league.rankings?.leaderboard?.size ?: 0
            binding.footerText.text = getString(NotificationItem.leagueMembers, usersCount,
                resources.getQuantityString(LeagueResources.members, usersCount))
            // The cast requires the parent fragment to implement LeaguesNavigation; otherwise the
            // tap throws ClassCastException.
            binding.actionButton.setOnClickListener {
                (parentFragment as LeaguesNavigation).showLeagueDetail(league)
            }
        }
    }

    companion object {
        fun newInstance(): LeaguesFragment {
            return LeaguesFragment()
        }
    }
}
