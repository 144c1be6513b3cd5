/*
 * Loads one rugby fixture's match-centre data and publishes it to the screen as a single ViewState
 * through a StateFlow. onFixtureSelected stores a reload lambda, runs a first load and starts a
 * repeating ticker. Each tick, and each onShownAgain call, runs loadFixture again in polled mode.
 * loadFixture fetches news, fixture, commentary and polls in parallel, maps the fixture into
 * timeline, officials, lineups, commentary and stats, picks the tabs to show, and writes it all
 * into _state in one update. Each load first cancels the previous load's job, so an older load
 * stops updating the state once a newer one starts.
 */
package com.cysanix.rugby.rfl.ui.match.newmatchcentre

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bridge.LinkedArticlesRepository
import datasource.BridgeDataSource
import com.cysanix.bridge.core.domain.models.BridgeLinkedIdsOperator
import com.cysanix.bridge.core.domain.models.BridgePollType
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.LinkedIdsParam
import com.cysanix.bridge.core.domain.models.buildLinkedIdsParam
import com.cysanix.fs2.auth.ElratecAuthProvider
import com.cysanix.rugby.rfl.data.providers.RugbyDataSource
import com.cysanix.rugby.rfl.domain.Commentaries
import com.cysanix.rugby.rfl.domain.DataProvider
import com.cysanix.rugby.rfl.domain.Fixture
import com.cysanix.rugby.rfl.entities.CommentaryItem
import com.cysanix.rugby.rfl.entities.FixtureItem
import com.cysanix.rugby.rfl.entities.MatchInformationItem
import com.cysanix.rugby.rfl.entities.MatchLineups
import com.cysanix.rugby.rfl.entities.NewsItem
import com.cysanix.rugby.rfl.entities.StatItem
import com.cysanix.rugby.rfl.entities.TimelineItem
import app.util2.DispatcherProvider
import app.util2.tickerFlow as ticker
import errorhandling.exceptionHandler
import app.fixtures.CommentaryBuilder
import app.fixtures.FixtureItemMapper
import app.fixtures.LineupsMapper
import app.fixtures.MatchInformationBuilder
import app.fixtures.MatchStatsComparer
import app.fixtures.TimelineMapper.toTimelineItems
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import logging.Logger
import news.NewsItemMapper
import app.resource.Resource
import app.resource.debounceUnlessLoading
import app.resource.isError
import app.resource.mapData
import app.resource.skipLoading

class GarreMexViewModel(
	private val coroutineDispatchers: DispatcherProvider,
	private val rugbyDataSource: RugbyDataSource,
	private val bridgeDataSource: BridgeDataSource,
	private val bridgeClientId: String,
	private val loadArticlesByLinkedIdsUseCase: LinkedArticlesRepository,
	private val elratecAuthProvider: ElratecAuthProvider
) : ViewModel() {

	/**
	 * Defaults describe an empty screen; lineups defaults to four empty lists rather than null,
	 * and fixtureItem is the only field that keeps the Resource's loading, error or success
	 * status.
	 */
	data class ViewState(
		val tabs: List<GarreMexTab> = emptyList(),
		val commentaryItems: List<CommentaryItem> = emptyList(),
		val fixtureItem: Resource<FixtureItem?>? = null,
		val timeline: List<TimelineItem> = emptyList(),
		val matchInformation: List<MatchInformationItem> = emptyList(),
		val newsItems: List<NewsItem> = emptyList(),
		val lineups: MatchLineups = MatchLineups(
			homePlayers = emptyList(),
			homeSubstitutes = emptyList(),
			awayPlayers = emptyList(),
			awaySubstitutes = emptyList()
		),
		val stats: List<StatItem> = emptyList(),
		val polls: List<ContentBlock.PollBlock> = emptyList()
	)

	/**
	 * Result of one successful load before it is flattened into ViewState; lineups may be null
	 * here and becomes empty lists in the state.
	 */
	private data class DataPayload(
		val tabs: List<GarreMexTab>,
		val fixtureItem: FixtureItem,
		val newsItems: List<NewsItem>,
		val timeline: List<TimelineItem>,
		val matchInformation: List<MatchInformationItem>,
		val commentaryItems: List<CommentaryItem>,
		val lineups: MatchLineups?,
		val stats: List<StatItem>,
		val polls: List<ContentBlock.PollBlock>
	)

	companion object

	private val _state: MutableStateFlow<ViewState> = MutableStateFlow(ViewState())
	val state: StateFlow<ViewState> = _state.asStateFlow()

	/**
	 * Holds the collection of the most recent loadFixture flow, including the first, non-polled
	 * load.
	 */
	private var pollJob: Job? = null

	/**
	 * startPolling cancels the old ticker before starting a new one, so selecting another fixture
	 * leaves only one ticker running.
	 */
	private var tickerJob: Job? = null

	/**
	 * Stays null until onFixtureSelected runs, so onShownAgain before that does nothing.
	 */
	private var reload: (() -> Unit)? = null

	/**
	 * The reload lambda is stored first, then the first load runs with isPolling false, then the
	 * ticker starts.
	 */
	fun onFixtureSelected(optaFixtureId: String, dataProvider: DataProvider) {
		reload = { loadFixture(optaFixtureId, dataProvider, true) }
		loadFixture(optaFixtureId, dataProvider, false)
		startPolling(optaFixtureId, dataProvider)
	}

	/**
	 * The screen shows again (back from a poll it opened, say): the fixture and its polls are
	 * loaded again at once, as a polled reload, so a vote just given shows.
	 */
	fun onShownAgain() {
		reload?.invoke()
	}

	/**
	 * When isPolling is true the flow goes through skipLoading() instead of being used as is;
	 * every other step is the same for first and polled loads.
	 */
	private fun loadFixture(id: String, dataProvider: DataProvider, isPolling: Boolean) {
		pollJob?.cancel()
		val flow = flow {
			// All four requests start before any await, so they run concurrently on the default
			// dispatcher; if getFixture throws, the exception leaves withContext and the catch
			// below turns it into an error Resource, while news, commentary and polls fail softly.
			val data = withContext(coroutineDispatchers.default + exceptionHandler()) {
				val newsDeferred = async { loadNewsItems(id) }
				val matchDeferred = async { rugbyDataSource.getFixture(id, true, dataProvider) }
				val commentaryDeferred =
					async { runCatching { rugbyDataSource.getFixtureCommentary(id, dataProvider) }.getOrNull() }
				val pollsDeferred = async { loadPolls(id, dataProvider) }
				val newsItems = newsDeferred.await()
				val fixture = matchDeferred.await()
				val fixtureCommentary = commentaryDeferred.await()
				val polls = pollsDeferred.await()
				val fixtureItem = buildFixtureItem(fixture, dataProvider)
				val events = buildEvents(fixture, dataProvider)
				val information = buildOfficials(fixture)
				val lineups = buildLineups(fixture, dataProvider)
				val commentary = buildCommentaryItems(fixture, fixtureCommentary)
				val stats = buildMatchStats(fixture)
				val tabs = buildTabs(commentary, lineups, polls, stats, fixtureItem, newsItems, dataProvider)
				DataPayload(
					newsItems = newsItems,
					timeline = events,
					matchInformation = information,
					fixtureItem = fixtureItem,
					commentaryItems = commentary,
					lineups = lineups,
					stats = stats,
					polls = polls,
					tabs = tabs
				)
			}
			emit(Resource.success(data))
		}
			.onStart { emit(Resource.loading(null)) }
			.catch { emit(Resource.error(null, it)) }
		pollJob = (if (isPolling) flow.skipLoading() else flow)
			.debounceUnlessLoading()
			.onEach { resource ->
				if (resource.isError) {
					// Errors are logged and still written to the state below.
					Logger.error(resource.error)
				}
				val data = resource.data
				val matchLineups = data?.lineups
				// Rebuilt so that null lineups, or null data, become four empty lists.
				val lineups = MatchLineups(
					homePlayers = matchLineups?.homePlayers ?: emptyList(),
					homeSubstitutes = matchLineups?.homeSubstitutes ?: emptyList(),
					awayPlayers = matchLineups?.awayPlayers ?: emptyList(),
					awaySubstitutes = matchLineups?.awaySubstitutes ?: emptyList()
				)
				withContext(coroutineDispatchers.io) {
					// Every field is replaced on each emission; for a loading or error Resource,
					// data is null, so every list goes back to empty and tabs becomes empty.
					_state.update { currentState ->
						currentState.copy(
							tabs = data?.tabs ?: emptyList(),
							commentaryItems = data?.commentaryItems ?: emptyList(),
							fixtureItem = resource.mapData { it?.fixtureItem },
							timeline = data?.timeline ?: emptyList(),
							matchInformation = data?.matchInformation ?: emptyList(),
							newsItems = data?.newsItems ?: emptyList(),
							lineups = lineups,
							stats = data?.stats ?: emptyList(),
							polls = data?.polls ?: emptyList()
						)
					}
				}
			}
			.launchIn(viewModelScope)
	}

	// --- Helper Builders ---
	private fun buildFixtureItem(fixture: Fixture, dataProvider: DataProvider): FixtureItem =
		FixtureItemMapper.toFixtureItem(fixture, dataProvider, emptyList())

	private fun buildEvents(fixture: Fixture, dataProvider: DataProvider): List<TimelineItem> =
		fixture.events.toTimelineItems(fixture.homeTeam, fixture.awayTeam, dataProvider)

	private fun buildLineups(fixture: Fixture, dataProvider: DataProvider): MatchLineups? =
		LineupsMapper.buildMatchLineups(fixture.homeTeam, fixture.awayTeam, fixture.events, dataProvider)

	private fun buildCommentaryItems(fixture: Fixture, fixtureCommentary: Commentaries?) =
		CommentaryBuilder.buildItems(
			fixtureCommentary?.commentaryEntries,
			fixture.homeTeam,
			fixture.awayTeam
		)

	private fun buildOfficials(fixture: Fixture): List<MatchInformationItem> =
		MatchInformationBuilder.INSTANCE.buildMatchInformation(fixture.groupName, fixture.officials)

	private fun buildMatchStats(fixture: Fixture): List<StatItem> =
		MatchStatsComparer.INSTANCE.buildStatItems(fixture.homeTeam?.stats, fixture.awayTeam?.stats)

	/**
	 * Asks for articles linked to the fixture id under one source system, passing 0 and 25 to
	 * loadArticles; any failure gives an empty list, which also leaves out the Overview tab.
	 */
	private suspend fun loadNewsItems(fixtureId: String): List<NewsItem> =
		runCatching {
			val linkedIds = buildLinkedIdsParam {
				withOperator(BridgeLinkedIdsOperator.OR)
				addSourceSystem("OPTA_RUGBY_LEAGUE_MATCH") { addId(fixtureId) }
			}
			val newsArticles =
				loadArticlesByLinkedIdsUseCase.loadArticles(bridgeClientId, linkedIds, 0, 25)
			NewsItemMapper.toNewsItems(newsArticles)
		}.getOrDefault(emptyList())

	/**
	 * The source system name is chosen by dataProvider; each returned block is cast to PollBlock,
	 * and a failed cast is caught by runCatching, so the whole poll list becomes empty.
	 */
	private suspend fun loadPolls(fixtureId: String, dataProvider: DataProvider) =
		runCatching {
			val token = elratecAuthProvider.getAuthOrAnonToken()
			val linkedIds = when (dataProvider) {
				DataProvider.FLUID -> LinkedIdsParam(BridgeLinkedIdsOperator.OR, "FLUID_RUGBY_LEAGUE_MATCH" to fixtureId)
				DataProvider.OPTA -> LinkedIdsParam(BridgeLinkedIdsOperator.OR, "OPTA_RUGBY_LEAGUE_MATCH" to fixtureId)
			}
			bridgeDataSource.getPolls(
				bridgeClientId,
				token,
				null,
				linkedIds,
				BridgePollType.MANUAL_SPONSORED
			).map { it as ContentBlock.PollBlock }
		}.getOrDefault(emptyList())

	/**
	 * Tab order is fixed: Overview, Timeline, Commentary, Lineups, Table2, Stats. Only Timeline is
	 * always present; for example, no news, empty commentary, full lineups and no polls give
	 * Timeline then Lineups, plus Stats if shouldShowStatsTab agrees.
	 */
	private fun buildTabs(
		commentary: List<CommentaryItem>,
		lineups: MatchLineups?,
		polls: List<ContentBlock.PollBlock>,
		stats: List<StatItem>,
		fixtureItem: FixtureItem,
		newsItems: List<NewsItem>,
		dataProvider: DataProvider
	): List<GarreMexTab> = buildList {
		if (newsItems.isNotEmpty()) {
			add(GarreMexTab.Overview)
		}

		add(GarreMexTab.Timeline)

		if (commentary.isNotEmpty()) {
			add(GarreMexTab.Commentary)
		}

		// Both sides need at least one player; substitutes are not checked.
		if (lineups != null && lineups.homePlayers.isNotEmpty() && lineups.awayPlayers.isNotEmpty()) {
			add(GarreMexTab.Lineups)
		}

		if (polls.isNotEmpty()) {
			add(GarreMexTab.Table2)
		}

		if (shouldShowStatsTab(stats, fixtureItem, dataProvider)) {
			add(GarreMexTab.Stats)
		}
	}

	// --- Polling ---
	private fun startPolling(callbackId: String, dataProvider: DataProvider) {
		tickerJob?.cancel()
		// Each tick calls loadFixture in polled mode, which cancels the previous load's job, so a
		// load still running when the next tick arrives is dropped.
		tickerJob = ticker(30, 30)
			.flowOn(coroutineDispatchers.default + exceptionHandler())
			.onEach {
				loadFixture(callbackId, dataProvider, true)
			}
			.launchIn(viewModelScope)
	}

	// --- Stats Helpers ---
	private fun List<StatItem>.hasAnyStat() =
		any { it.homeTeamStatValue.isNonZero() || it.awayTeamStatValue.isNonZero() }

	/**
	 * Null counts as zero.
	 */
	private fun Int?.isNonZero() = this?.let { it != 0 } ?: false

	private fun isCompetitionOne(fixtureItem: FixtureItem): Boolean =
		fixtureItem.compId == 1

	private fun isOptaCompetition(fixtureItem: FixtureItem): Boolean =
		fixtureItem.compId in listOf(22, 35, 7, 33, 9, 186)

	private fun isFluidCompetition(fixtureItem: FixtureItem): Boolean =
		fixtureItem.compId in listOf(6)

	private fun shouldShowStatsTab(
		stats: List<StatItem>,
		fixtureItem: FixtureItem,
		dataProvider: DataProvider
	): Boolean {
		// && binds tighter than ||, so compId 1 passes with either provider. For example, FLUID
		// with compId 22 and non-zero stats gives false: 22 is not 1, the OPTA branch needs OPTA,
		// and 22 is not in the FLUID list.
		return stats.hasAnyStat() && (
			isCompetitionOne(fixtureItem) ||
				dataProvider == DataProvider.OPTA && isOptaCompetition(fixtureItem) ||
				dataProvider == DataProvider.FLUID && isFluidCompetition(fixtureItem)
			)
	}

}
