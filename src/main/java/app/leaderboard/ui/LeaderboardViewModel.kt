/*
 * Shows a paged leaderboard through LiveData for the UI. configure stores the tab type, ids and
 * optional preloaded rankings, then calls loadMore. loadMore fetches one page from
 * LeaderboardRepository, or uses the preloaded rankings once. loadSummaries then fetches per-user
 * summaries from PredictorRepository, and mergeEntries appends the finished rows to rankingItems.
 * The loading flag blocks overlapping loads and is cleared after a merge or a failure. Work runs
 * on ioScheduler, results arrive on uiScheduler, and every subscription goes into one
 * CompositeDisposable that onCleared clears.
 */
package app.leaderboard.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.leaderboard.LeaderboardFragment
import app.leaderboard2.LeaderboardRowViewState as LeaderboardRow
import app.predictor3.LeaderboardRepository
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import com.cysanix.fs.leaderboard.domain.LeaderboardRankings
import com.cysanix.fs.leaderboard.domain.LeaderboardUser
import com.cysanix.fs.predictor.data.PredictorRepository
import com.cysanix.fs.predictor.domain.ElraTecUser

class LeaderboardViewModel(
  private val leaderboardRepository: LeaderboardRepository,
  private val predictorRepository: PredictorRepository,
  private val ioScheduler: Scheduler,
  private val uiScheduler: Scheduler
) : ViewModel() {
  /**
   * These are set only by configure, so calling loadMore first with no rankings throws when
   * leaderboardType is read.
   */
  private lateinit var leaderboardType: LeaderboardFragment.TabType
  private lateinit var leaderboardId: String
  private lateinit var leaderboardSeasonId: String
  /**
   * When non-null, this replaces the network request, and paging stops after that single page.
   */
  private var rankings: LeaderboardRankings? = null
  /**
   * Used only as the part after the slash in each row's key string.
   */
  private var position: Int = 0

  /**
   * Cleared by a short page or by preloaded rankings, and set back to true when a summary fetch
   * fails.
   */
  private var hasMore = true

  private val disposables = CompositeDisposable()

  /**
   * Emitted on every failed request so observers can react.
   */
  val refreshTrigger = MutableLiveData<Unit>()

  val rankingItems = MutableLiveData<List<LeaderboardRow>>()

  val userSummary = MutableLiveData<LeaderboardRow>()

  val loading = MutableLiveData<Boolean>()

  fun configure(
    rankings: LeaderboardRankings?,
    type: LeaderboardFragment.TabType,
    id: String,
    position: Int,
    seasonId: String?
  ) {
    this.leaderboardType = type
    this.leaderboardId = id
    this.position = position
    this.leaderboardSeasonId = seasonId.orEmpty()
    this.rankings = rankings
    loadMore()
  }

  fun loadMore() {
    // A null loading value counts as not loading.
    if ((loading.value == null || loading.value == false) && hasMore) {
      // With 40 rows already shown, offset is 40 and limit is 60.
      val offset = rankingItems.value?.size ?: 0
      val limit = offset + 20

      // Set before any request starts, so a second call made while one is pending returns early.
      loading.value = true

      rankings?.let {
        hasMore = false
        loadSummaries(it)
      } ?: run {
        val request =
          when (leaderboardType) {
            LeaderboardFragment.TabType.SEASON -> {
              leaderboardRepository.getSeasonRankings(leaderboardSeasonId, offset, limit)
            }
            LeaderboardFragment.TabType.MONTH -> {
              leaderboardRepository.getMonthRankings(
                  leaderboardSeasonId,
                  leaderboardId,
                  offset,
                  limit
              )
            }
            LeaderboardFragment.TabType.ROUND -> {
              leaderboardRepository.getRoundRankings(
                  leaderboardSeasonId,
                  leaderboardId,
                  offset,
                  limit
              )
            }
          }

        disposables.add(request
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(
                {
                  // A page of fewer than 20 entries is treated as the last one. A full page of 20
                  // allows one more request, which may come back empty.
                  if (it.leaderboard.size < 20) {
                    hasMore = false
                  }
                  loadSummaries(it)
                },
                {
                  // hasMore is left unchanged here, so the same offset is requested again on
                  // retry.
                  refreshTrigger.value = Unit
                  loading.value = false
                }
            ))
      }
    }
  }

  private fun loadSummaries(it: LeaderboardRankings) {
    // The rank is compared with this page's size, not with all rows loaded, and the check stops
    // once userSummary holds a value.
    if (userSummary.value == null && it.user.rank <= it.leaderboard.size) {
      loadUserSummary(it.user)
    }

    // With one entry, its summary is fetched alone; with none, it.user's.
    if (it.leaderboard.users.size > 1) {
      val ids = it.leaderboard.users.map { user -> user.id }
      disposables.add(predictorRepository
          .getUsersSummary(ids, leaderboardSeasonId)
          .subscribeOn(ioScheduler)
          .observeOn(uiScheduler)
          .subscribe(
              { summaries ->
                mergeEntries(summaries, it)
              },
              {
                // No rows were appended, so restoring hasMore lets the same page be requested
                // again.
                hasMore = true
                refreshTrigger.value = Unit
                loading.value = false
              }
          ))
    } else {
      disposables.add(predictorRepository
          .getUserSummary(it.leaderboard.users.singleOrNull()?.id ?: it.user.id, leaderboardSeasonId)
          .subscribeOn(ioScheduler)
          .observeOn(uiScheduler)
          .subscribe(
              { summary ->
                mergeEntries(listOf(summary), it)
              },
              {
                hasMore = true
                refreshTrigger.value = Unit
                loading.value = false
              }
          ))
    }
  }

  private fun mergeEntries(
    summaries: List<ElraTecUser>,
    rankings: LeaderboardRankings
  ) {
    // Rows follow the order of the summaries. A summary whose id matches no ranked user is
    // dropped.
    val items = ArrayList<LeaderboardRow>()
    summaries.forEach { summary ->
      val user = rankings.leaderboard.users.firstOrNull { summary.id == it.id }
      if (user != null) {
        items.add(
            LeaderboardRow(
                user.rank.toString(),
                user.getDisplayName(),
                user.profilePicture,
                buildLeaderboardKey(summary),
                summary.summary.streak,
                summary.summary.stars
            )
        )
      }
    }

    // Clearing this permits the next loadMore call.
    loading.value = false

    // Existing rows are kept and a new list is assigned, so observers receive a fresh instance.
    val current = rankingItems.value?.toMutableList() ?: ArrayList()
    current.addAll(items)
    rankingItems.value = current
  }

  /**
   * Errors leave userSummary null, so a later page that passes the rank check tries again.
   */
  private fun loadUserSummary(user: LeaderboardUser) {
    disposables.add(predictorRepository
        .getUserSummary(user.id, leaderboardSeasonId)
        .subscribeOn(ioScheduler)
        .observeOn(uiScheduler)
        .subscribe(
            { summary ->
              userSummary.value = LeaderboardRow(
                  user.rank.toString(),
                  user.getDisplayName(),
                  user.profilePicture,
                  buildLeaderboardKey(summary),
                  summary.summary.streak,
                  summary.summary.stars
              )
            },
            {
              // errors are ignored
            }
        ))
  }

  override fun onCleared() {
    // Disposing pending subscriptions stops their callbacks from writing LiveData after the model
    // is cleared.
    disposables.clear()
    super.onCleared()
  }

  /**
   * A missing month or round counts as 0, and MONTH needs a numeric leaderboardId. For example, 12
   * correct at position 3 gives "12/3".
   */
  private fun buildLeaderboardKey(summary: ElraTecUser): String {
    val score: Int =
      when (leaderboardType) {
        LeaderboardFragment.TabType.SEASON -> {
          summary.summary.correct
        }
        LeaderboardFragment.TabType.MONTH -> {
          summary.summary.months?.get(leaderboardId.toInt())?.correct ?: 0
        }
        LeaderboardFragment.TabType.ROUND -> {
          summary.summary.rounds?.get(leaderboardId)?.correct ?: 0
        }
      }

    return "$score/$position"
  }
}
