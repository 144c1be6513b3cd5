/*
 * Loads predictor metadata and reduces it to the lists the leaderboard tabs page through. The
 * repository call runs on ioScheduler and is observed on uiScheduler, and the result lands in
 * either errorEvent or viewState. Subscriptions are disposed when the ViewModel is cleared.
 */
package app.leaderboard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cysanix.fs.leaderboard.domain.LeaderboardRankings
import com.cysanix.fs.predictor.data.PredictorRepository
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

open class LeaderboardViewModel(
    private val predictorRepository: PredictorRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : ViewModel() {
    val errorEvent = MutableLiveData<Unit>()
    val viewState = MutableLiveData<LeaderboardTabsViewState>()

    /**
     * Passed as it stands to each page the adapters create.
     */
    var rankings: LeaderboardRankings? = null

    private val disposables = CompositeDisposable()

    /**
     * Picks the last active season and its first active competition, whose rounds and months
     * become the lists, both empty when none is found; seasons keep only those holding a
     * competition with the same id, e.g. seasons A{X}, B{X active} give A and B.
     */
    fun loadMetadata() {
        predictorRepository.getMetadata()
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribeBy(
                onError = {
                    errorEvent.value = Unit
                },
                onSuccess = { model ->
                    val activeSeason = model.seasons.findLast { it.active }
                    val activeCompetition = activeSeason?.competitions?.find { it.active }
                    val rounds = activeCompetition?.rounds ?: listOf()
                    val months = activeCompetition?.months ?: listOf()
                    val seasons =
                        model.seasons.filter { it.competitions.any { it.id == activeCompetition?.id } }
                    viewState.value = LeaderboardTabsViewState(rounds, months, seasons)
                }
            )
            .addTo(disposables)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
