/*
 * Shows the news screen: a pull-to-refresh RecyclerView driven by NewsViewModel state, plus an
 * options menu that switches the news category. onViewCreated wires up the adapter, the refresh
 * listener and the state collector, then requests the full feed. Each state the view model emits
 * is turned into adapter rows on a background dispatcher and then submitted on the main thread.
 * Any earlier build that is still running is cancelled first.
 */
package com.cysanix.rugby.rfl.ui.news

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.res.Ids
import app.res.LayoutIds
import res.MenuIds
import app.res.Strings
import app.resource.isLoading
import app.tracking.screen.createScreenTracker
import app.core.BaseFragment
import app.viewbinding.RefreshListHostBinding
import news.NewsItemMapper
import app.ui.events.viewBinding
import com.cysanix.tracker2.models.TrackingEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class NewsFragment : BaseFragment(LayoutIds.newsFragment) {

    private val viewModel by viewModels<NewsViewModel>()
    private val binding by viewBinding(RefreshListHostBinding::bind)
    private val clientId by lazy { getString(Strings.bridgeClientId) }
    private val source by lazy { getString(Strings.newsSource) }
    private val tracker = createScreenTracker(TrackingEvent.Screen.Data("News List"))
    /**
     * Holds the list build for the latest state, kept so that a newer state can cancel it.
     */
    private var renderJob: Job? = null

    private fun setupRecyclerView(adapter: NewsAdapter) {
        with(binding.listContainer.recyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }
    }

    private fun observeState(adapter: NewsAdapter) {
        // Collection is tied to the view lifecycle: it pauses below STARTED and ends when the view
        // is destroyed.
        viewModel.state
            .flowWithLifecycle(lifecycle = viewLifecycleOwner.lifecycle)
            .onEach { renderState(adapter, it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun renderState(adapter: NewsAdapter, state: NewsViewModel.NewsViewState) {
        with(binding) {
            // The refresh spinner follows the news resource's loading flag on every state, before
            // the list is rebuilt.
            listContainer.refreshLayout.isRefreshing = state.news.isLoading()
            // Cancelling the previous build means that, when states arrive quickly, only the
            // newest list reaches the adapter and an older build cannot finish later and overwrite
            // it.
            renderJob?.cancel()
            // Mapping and list building run on Default. A null news resource or null data yields
            // no articles, so the list then holds at most the content block.
            renderJob = lifecycleScope.launch(Dispatchers.Default) {
                val items = NewsListBuilder.buildItems(
                    newsItems = NewsItemMapper.toNewsItems(state.news?.data ?: emptyList()),
                    contentBlock = state.pcb
                ) { aboutNavigator()?.navigateTo(it) }
                withContext(Dispatchers.Main) {
                    adapter.submitList(items)
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        inflater.inflate(MenuIds.newsMenu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The filter header item is consumed without loading anything.
        if (item.title == requireContext().getString(Strings.filterHeader)) {
            return true
        }

        // Each category item reloads by its category string. Any other item reloads the whole feed
        // from source.
        when (item.itemId) {
            Ids.menuAllNews -> viewModel.loadCategory(clientId, getString(Strings.allNews))
            Ids.menuMatchReports -> viewModel.loadCategory(clientId, getString(Strings.matchReports))
            Ids.menuTeams -> viewModel.loadCategory(clientId, getString(Strings.teams))
            Ids.menuPlayers -> viewModel.loadCategory(clientId, getString(Strings.players))
            Ids.menuFixtures -> viewModel.loadCategory(clientId, getString(Strings.fixtures))
            Ids.menuFeatures -> viewModel.loadCategory(clientId, getString(Strings.features))
            else -> viewModel.loadFeed(source, clientId)
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        val adapter = NewsAdapter()

        setupRecyclerView(adapter)
        binding.listContainer.refreshLayout.setOnRefreshListener {
            // Reload the selected category if there is one, otherwise the whole feed
            viewModel.currentCategoryId?.let { viewModel.loadCategory(clientId, it) }
                ?: viewModel.loadFeed(source, clientId)
        }
        observeState(adapter)
        // Every newly created view requests the full feed, so a category chosen before the view
        // was recreated is not reloaded here.
        viewModel.loadFeed(source, clientId)
    }
}
