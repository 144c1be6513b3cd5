/*
 * Sends the address form to the profile repository on the IO scheduler and reports the outcome on
 * the UI scheduler. The outcome arrives as a Unit on successEvents or as a Throwable on errors.
 * Subscriptions are gathered so they can be disposed when the view model is cleared.
 */
package app.profile.address

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.profile3.ElraTecProfileRepository
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

public class CreateProfileAddressViewModel(
  private val profileRepository: ElraTecProfileRepository,
  private val ioScheduler: Scheduler,
  private val uiScheduler: Scheduler
) : ViewModel() {

  private val successEvent = MutableLiveData<Unit>()
  private val errorEvent = MutableLiveData<Throwable>()

  private val disposables = CompositeDisposable()

  val errors: MutableLiveData<Throwable>
    get() = errorEvent

  val successEvents: MutableLiveData<Unit>
    get() = successEvent

  fun submitAddress(
    line1: String,
    line2: String,
    town: String,
    county: String,
    postcode: String,
    country: String?
  ) {
    // Blank fields are passed as null, so for example an empty line2 is sent as address2 = null.
    disposables.add(
      profileRepository.updateProfile(
        address1 = line1.nullIfEmpty(),
        address2 = line2.nullIfEmpty(),
        city = town.nullIfEmpty(),
        county = county.nullIfEmpty(),
        postcode = postcode.nullIfEmpty(),
        country = country?.nullIfEmpty()
      )
        .subscribeOn(ioScheduler)
        .observeOn(uiScheduler)
        .subscribe(
          {
            successEvent.value = Unit
          },
          {
            // errors is the same object as errorEvent, so observers of errors receive this value.
            errors.value = it
          }
        )
    )
  }

  override fun onCleared() {
    super.onCleared()
    // Disposing stops pending callbacks from writing to LiveData after the view model is cleared.
    disposables.clear()
  }
}
