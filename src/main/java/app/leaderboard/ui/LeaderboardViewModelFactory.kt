/*
 * Builds a LeaderboardViewModel from four injected dependencies whenever a ViewModelProvider asks
 * for one, whatever class it requests.
 */
package app.leaderboard.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.predictor3.LeaderboardRepository
import io.reactivex.Scheduler
import com.cysanix.fs.predictor.data.PredictorRepository

class LeaderboardViewModelFactory(
  private val leaderboardRepository: LeaderboardRepository,
  private val predictorRepository: PredictorRepository,
  private val ioScheduler: Scheduler,
  private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {
  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // A request for any other class fails only where the caller uses the result.
    return LeaderboardViewModel(
        leaderboardRepository = leaderboardRepository,
        predictorRepository = predictorRepository,
        ioScheduler = ioScheduler,
        uiScheduler = uiScheduler
    ) as T
  }
}
