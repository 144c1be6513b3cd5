package app.leaderboard.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.leaderboard.LeaderboardFragment
import app.leaderboard2.LeaderboardRow
import app.predictor3.LeaderboardRepository
import io.reactivex.Scheduler
import com.cysanix.fs.leaderboard.domain.LeaderboardRankings
import com.cysanix.fs.leaderboard.domain.LeaderboardUser
import com.cysanix.fs.predictor.data.PredictorRepository
import com.cysanix.fs.predictor.domain.a_2

class LeaderboardViewModel(
  private val leaderboardRepository: LeaderboardRepository,
  private val predictorRepository: PredictorRepository,
  private val ioScheduler: Scheduler,
  private val uiScheduler: Scheduler
) : ViewModel() {
  /**
   * Set only by configure, so configure must run before loadMore, or reading these throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var leaderboardType: LeaderboardFragment.TabType
  private lateinit var leaderboardId: String
  private lateinit var leaderboardSeasonId: String
  private var rankings: LeaderboardRankings? = null
  private var position: Int = 0

  private var hasMore = true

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
    // A null seasonId is stored as an empty string.
    this.leaderboardSeasonId = seasonId.orEmpty()
    this.rankings = rankings
    loadMore()
  }

  fun loadMore() {
    // A null loading value counts as idle. The guard stops overlapping page requests and any
    // request once hasMore is false.
    if ((loading.value == null || loading.value == false) && hasMore) {
      // The offset is the number of rows already shown: with 40 rows, offset is 40 and limit 60.
      val offset = rankingItems.value?.size ?: 0
      val limit = offset + 20

      loading.value = true

      rankings?.let {
        // Preset rankings form the only page, so paging stops after this.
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

        request
            .s(ioScheduler)
            .o(uiScheduler)
            .q(
                {
                  // A value under the page size of 20 marks this as the last page.
                  if (it.a().a() < 20) {
                    hasMore = false
                  }
                  loadSummaries(it)
                },
                {
                  // Clearing loading on failure lets a later loadMore retry the same offset.
                  refreshTrigger.value = Unit
                  loading.value = false
                }
            )
      }
    }
  }

  private fun loadSummaries(it: LeaderboardRankings) {
    // Runs only while userSummary is null, and a failed fetch leaves it null, so the next page
    // tries again.
    if (userSummary.value == null && it.b().c() <= it.a().a()) {
      loadUserSummary(it.b())
    }

    // With one entry or none, the summary is fetched for it.b() alone.
    if (it.a().b().size > 1) {
      val ids = it.a().b().map { user -> user.id }
      predictorRepository
          .getUsersSummary(ids, leaderboardSeasonId)
          .s(ioScheduler)
          .o(uiScheduler)
          .q(
              { summaries ->
                mergeEntries(summaries, it)
              },
              {
                loading.value = false
              }
          )
    } else {
      predictorRepository
          .getUserSummary(it.b().id, leaderboardSeasonId)
          .s(ioScheduler)
          .o(uiScheduler)
          .q(
              { summary ->
                mergeEntries(listOf(summary), it)
              },
              {
                loading.value = false
              }
          )
    }
  }

  private fun mergeEntries(
    summaries: List<a_2>,
    rankings: LeaderboardRankings
  ) {
    val items = ArrayList<LeaderboardRow>()
    // Rows follow the order of summaries, and summaries with no matching ranking user are dropped.
    summaries.forEach { summary ->
      val user = rankings.a().b().firstOrNull { summary.b() == it.id }
      if (user != null) {
        items.add(
            LeaderboardRow(
                user.c().toString(),
                user.a(),
                user.b(),
                buildLeaderboardKey(summary),
                summary.c().e(),
                summary.c().d()
            )
        )
      }
    }

    loading.value = false

    // Appending to a copy and assigning a new list makes observers see the change.
    val current = rankingItems.value?.toMutableList() ?: ArrayList()
    current.addAll(items)
    rankingItems.value = current
  }

  private fun loadUserSummary(user: LeaderboardUser) {
    predictorRepository
        .getUserSummary(user.id, leaderboardSeasonId)
        .s(ioScheduler)
        .o(uiScheduler)
        .q(
            { summary ->
              userSummary.value = LeaderboardRow(
                  user.c().toString(),
                  user.a(),
                  user.b(),
                  buildLeaderboardKey(summary),
                  summary.c().e(),
                  summary.c().d()
              )
            },
            {
              // errors are ignored
            }
        )
  }

  private fun buildLeaderboardKey(summary: a_2): String {
    val score: Int =
      when (leaderboardType) {
        LeaderboardFragment.TabType.SEASON -> {
          summary.c().a()
        }
        LeaderboardFragment.TabType.MONTH -> {
          // MONTH ids must parse as Int, or this throws NumberFormatException. A missing entry
          // scores 0.
          summary.c().b()?.get(leaderboardId.toInt())?.a() ?: 0
        }
        LeaderboardFragment.TabType.ROUND -> {
          summary.c().c()?.get(leaderboardId)?.a() ?: 0
        }
      }

    // Score 12 at position 3 gives "12/3".
    return "$score/$position"
  }
}
