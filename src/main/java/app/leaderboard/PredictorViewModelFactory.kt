/*
 * Builds the leaderboard ViewModel with the repository and the two schedulers it needs.
 */
package app.leaderboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cysanix.fs.predictor.data.PredictorRepository
import io.reactivex.Scheduler

class PredictorViewModelFactory(
    private val predictorRepository: PredictorRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {
    /**
     * modelClass is not checked: a LeaderboardViewModel is returned for any request.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return LeaderboardViewModel(
            predictorRepository,
            ioScheduler,
            uiScheduler
        ) as T
    }
}
