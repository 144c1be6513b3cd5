/*
 * Creates a PrizesViewModel from the given source and schedulers whatever class is requested, so
 * the cast holds only when PrizesViewModel is the class asked for.
 */
package elratec.prizes

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import prizes.domain.PrizesSource
import io.reactivex.Scheduler

class PrizesViewModelFactory(
    private val prizesRepository: PrizesSource,
    private val uiScheduler: Scheduler,
    private val ioScheduler: Scheduler
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PrizesViewModel(prizesRepository, uiScheduler, ioScheduler) as T
    }
}
