/*
 * Builds a LeagueLeaderboardViewModel from the repository and schedulers given at construction, so
 * ViewModelProviders can create it with those dependencies.
 */
package leaderboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import com.cysanix.fs.predictor.data.PredictorRepository

class LeagueLeaderboardViewModelFactory(
    private val repository: PredictorRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return LeagueLeaderboardViewModel(
            repository,
            ioScheduler,
            uiScheduler
        ) as T
    }
}
