/*
 * Drives the first registration screen: input callbacks validate email and password and keep the
 * picked birth date and gender in LiveData, and registerAccount creates the account through
 * AuthRepository. In the three-step flow a successful registration then sends birth date, gender
 * and promo code to the profile repository before navigating to the address step. Otherwise it
 * navigates straight to profile creation. Requests run on ioScheduler with results on uiScheduler,
 * and every subscription goes into one CompositeDisposable that onCleared disposes.
 */
package app.profile2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.ScreenViewTracker
import app.auth4.AuthManager
import com.cysanix.elratec2.isValidEmail
import com.cysanix.elratec2.isValidPassword
import app.profile3.ElraTecProfileRepository
import app.ui.events.UiEvent
import com.cysanix.fs.auth.data.AuthRepository
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import logging.Logger
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class RegisterViewModel(
    private val authRepository: AuthRepository,
    private val profileRepository: ElraTecProfileRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val screenTracker: ScreenViewTracker,
    private val threeStepFlow: Boolean
) : ViewModel() {

    val date = MutableLiveData<DateParts>()
    val gender = MutableLiveData<String>()
    val emailError = MutableLiveData<Boolean>()
    val passwordError = MutableLiveData<Boolean>()
    val formValid = MutableLiveData<Boolean>()
    val navigationEvent = MutableLiveData<UiEvent<ProfileStep>>()
    val stepLabel = MutableLiveData<String>()
    val showsStepIndicator = MutableLiveData<Boolean>()
    val registerAccountError = MutableLiveData<Throwable>()

    var birthDate: LocalDateTime? = null
        private set

    private val disposables = CompositeDisposable()

    init {
        // The three-step flow reads "1 OF 3" and shows the step indicator; the two-step flow reads
        // "1 OF 2" and hides it.
        stepLabel.value = if (threeStepFlow) "1 OF 3" else "1 OF 2"
        showsStepIndicator.value = threeStepFlow
    }

    fun onBirthDateSelected(year: Int, month: Int, day: Int) {
        // java.time months run 1 to 12, and an impossible date such as month 2, day 30 throws
        // DateTimeException before birthDate or date change.
        val date = LocalDateTime.of(year, month, day, 0, 0)
        birthDate = date

        // The month becomes its full name in the default locale, e.g. 3 gives "March" in English,
        // while year and day stay plain numbers, so day 5 gives "5".
        this.date.value = DateParts(year.toString(), date.format(DateTimeFormatter.ofPattern("MMMM")), day.toString())
    }

    fun onGenderSelected(gender: String) {
        this.gender.value = gender
    }

    fun validateEmail(email: String) {
        emailError.value = !email.isValidEmail()
    }

    fun validatePassword(password: String) {
        passwordError.value = !password.isValidPassword()
    }

    fun validateRegistrationInput(email: String, password: String, promoCode: String?) {
        // In test mode the form also needs a promo code that is neither null nor blank.
        if (AuthManager.instance.isTestMode) {
            formValid.value = email.isValidEmail() && password.isValidPassword() && promoCode != null && !promoCode.isBlank()
        } else {
            formValid.value = email.isValidEmail() && password.isValidPassword()
        }
    }

    fun registerAccount(email: String, password: String, promoCode: String?) {
        val disposable = authRepository.registerAccount(email, password)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(
                {
                    // The three-step flow saves profile details first and navigates when that
                    // finishes; the two-step flow navigates at once.
                    if (threeStepFlow) {
                        submitProfile(promoCode)
                    } else {
                        emitCreateProfileEvent()
                    }
                },
                { registerAccountError.value = it }
            )

        disposables.add(disposable)
    }

    fun logCreateAccountEvent() = screenTracker.start("Create ElraTec Account")

    fun stopScreenTracking() = screenTracker.stop()

    override fun onCleared() {
        super.onCleared()
        // Disposing stops pending requests, so no callback writes LiveData after the view model is
        // cleared.
        disposables.dispose()
    }

    private fun emitCreateProfileEvent() {
        val event = if (threeStepFlow) ProfileStep.CREATE_PROFILE_ADDRESS else ProfileStep.CREATE_PROFILE
        navigationEvent.value = UiEvent(event)
    }

    private fun submitProfile(promoCode: String?) {
        // This is null until a date is picked. birthDate is always midnight and 'Z' is a literal,
        // so 1990-03-05 gives "1990-03-05T00:00:00.000Z" with no zone conversion.
        val dateString = birthDate?.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"))

        val disposable = profileRepository.updateProfile(
            dateOfBirth = dateString,
            gender = gender.value,
            country = promoCode
        )
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(
                { emitCreateProfileEvent() },
                {
                    // A failed profile update is only logged, and navigation still goes ahead.
                    Logger.error(it)
                    emitCreateProfileEvent()
                }
            )

        disposables.add(disposable)
    }
}
