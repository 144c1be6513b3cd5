/*
 * Builds CreateProfileAddressViewModel with a profile repository and IO and UI schedulers supplied
 * by the caller.
 */
package app.profile.address

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.profile3.ElraTecProfileRepository
import io.reactivex.Scheduler

public class ViewModelFactory(
  private val profileRepository: ElraTecProfileRepository,
  private val ioScheduler: Scheduler,
  private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

  /**
   * Returns a new CreateProfileAddressViewModel from the stored dependencies every time, whatever
   * class modelClass names.
   */
  override fun <T : ViewModel> create(modelClass: Class<T>): T =
    (CreateProfileAddressViewModel(
      profileRepository = profileRepository,
      ioScheduler = ioScheduler,
      uiScheduler = uiScheduler
    ) as T)
}
