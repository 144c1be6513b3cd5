package app.profile.address

import androidx.lifecycle.ViewModel
import androidx.lifecycle.y_2
import app.profile3.ElraTecProfileRepository
import bn.u_2

public class CreateProfileAddressViewModel(
  private val profileRepository: ElraTecProfileRepository,
  private val ioScheduler: u_2,
  private val uiScheduler: u_2
) : ViewModel() {

  private val successEvent = y_2<Unit>()
  private val errorEvent = y_2<Throwable>()

  private val disposables = en.a_2()

  val errors: y_2<Throwable>
    get() = errorEvent

  val successEvents: y_2<Unit>
    get() = successEvent

  fun submitAddress(
    line1: String,
    line2: String,
    town: String,
    county: String,
    postcode: String,
    country: String?
  ) {
    disposables.b(
      profileRepository.updateProfile(
        address1 = line1.nullIfEmpty(),
        address2 = line2.nullIfEmpty(),
        address3 = town.nullIfEmpty(),
        address4 = county.nullIfEmpty(),
        postcode = postcode.nullIfEmpty(),
        country = country?.nullIfEmpty()
      )
        .i(ioScheduler)
        .d(uiScheduler)
        .g(
          {
            // Success and failure reach the fragment only through successEvents and errors.
            successEvent.n(Unit)
          },
          {
            errors.n(it)
          }
        )
    )
  }

  override fun onCleared() {
    super.onCleared()
    disposables.e()
  }
}
