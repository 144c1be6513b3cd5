/*
 * Holds the state of the edit-profile screen. It fetches the profile as soon as it is built and
 * publishes the result, the parsed date of birth and any failure through LiveData. Gender and
 * middle name are held in private fields; setters fill them, and saveProfile sends them with the
 * form fields. Repository calls run on ioScheduler and report back on uiScheduler. Each
 * subscription is kept in disposables.
 */
package app.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.profile.address.nullIfEmpty
import app.profile3.ElraTecProfileRepository
import app.support.NavigationEvent
import app.support.Navigator
import app.ui.events.UiEvent
import com.cysanix.fs.auth.data.AuthRepository
import com.cysanix.fs.profile.domain.UserProfile
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class EditProfileViewModel(
    private val authRepository: AuthRepository,
    private val profileRepository: ElraTecProfileRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val navigator: Navigator,
    editable: Boolean
) : ViewModel() {

    val profile = MutableLiveData<UiEvent<UserProfile>>()
    val networkError = MutableLiveData<UiEvent<Throwable>>()
    val firstNameError = MutableLiveData<Boolean>()
    val lastNameError = MutableLiveData<Boolean>()
    val saved = MutableLiveData<UiEvent<Unit>>()
    val editable = MutableLiveData<Boolean>()
    val dateOfBirth = MutableLiveData<LocalDateTime?>()
    private var middleName: String? = null
    private var gender: String? = null

    private val disposables = CompositeDisposable()

    init {
        // editable is set before loadProfile runs, so observers see it even if the fetch fails.
        this.editable.value = editable
        loadProfile()
    }

    /**
     * LOGOUT is emitted before HOME, so whatever handles logout runs before the home navigation
     * arrives.
     */
    fun logout() {
        authRepository.logout()
        navigator.emitEvent(NavigationEvent.LOGOUT)
        navigator.emitEvent(NavigationEvent.HOME)
    }

    fun saveProfile(
        screenName: String,
        firstName: String,
        lastName: String,
        dob: String,
        line1: String,
        line2: String,
        town: String,
        county: String,
        postcode: String,
        line3: String?
    ) {
        // "05 March 1990" (English locale) is read as a date only, becomes midnight, and is sent
        // as "1990-03-05T00:00:00.000Z"; text that does not parse gives null as the date.
        val dobValue = dob.reformatDate("dd MMMM yyyy", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        // Success and failure are both delivered as one-shot UiEvents on uiScheduler; nothing here
        // blocks a second save while one is pending.
        disposables.add(
            profileRepository.updateProfile(
                firstName = firstName,
                nickname = screenName,
                lastName = lastName,
                dateOfBirth = dobValue,
                profilePicture = middleName,
                gender = gender,
                address1 = line1.nullIfEmpty(),
                address2 = line2.nullIfEmpty(),
                country = if (line3 != null) line3.nullIfEmpty() else null,
                city = town.nullIfEmpty(),
                county = county.nullIfEmpty(),
                postcode = postcode.nullIfEmpty()
            )
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(
                    { saved.value = UiEvent(Unit) },
                    { error ->
                        this@EditProfileViewModel.networkError.value = UiEvent(error)
                    }
                )
        )
    }

    /**
     * Returns null when the text is null or matches the input pattern neither as a date-time nor
     * as a date.
     */
    fun String?.reformatDate(inputPattern: String, outputPattern: String): String? {
        if (this == null) return null
        return parseDateTime(inputPattern)?.format(DateTimeFormatter.ofPattern(outputPattern))
    }

    /** The same, with the text passed in: as the screen calls it. */
    @JvmName("reformatDateOf")
    fun reformatDate(date: String?, inputPattern: String, outputPattern: String): String? =
        date.reformatDate(inputPattern, outputPattern)

    /**
     * The parse is tried first as a full date-time, then as a date; if both fail, the result is
     * null rather than an exception.
     */
    fun String?.parseDateTime(pattern: String): LocalDateTime? {
        if (this == null) return null
        val formatter = DateTimeFormatter.ofPattern(pattern)
        // Date-only patterns are read as the start of that day
        return runCatching { LocalDateTime.parse(this, formatter) }
            .recoverCatching { LocalDate.parse(this, formatter).atStartOfDay() }
            .getOrNull()
    }

    /**
     * month is 1-based: formatDate(1990, 3, 5) gives "05 March 1990" in an English locale, which
     * is the pattern saveProfile reads back. An impossible date such as month 13 makes
     * LocalDate.of throw DateTimeException.
     */
    fun formatDate(year: Int, month: Int, day: Int, pattern: String = "dd MMMM yyyy"): String {
        return LocalDate.of(year, month, day).format(DateTimeFormatter.ofPattern(pattern))
    }

    fun loadProfile() {
        disposables.add(
            profileRepository.fetchUserProfile()
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(
                    { loadedProfile ->
                        setGender(loadedProfile.gender)
                        // Gender is stored before the profile is published, so an observer that
                        // reads getGender() on this event sees the loaded value.
                        profile.value = UiEvent(loadedProfile)
                        // When dob is null or does not match the pattern, the picker starts at the
                        // current date and time instead of staying empty.
                        dateOfBirth.value = loadedProfile.dob
                            .parseDateTime("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                            ?: LocalDateTime.now()
                    },
                    { error -> networkError.value = UiEvent(error) }
                )
        )
    }

    fun navigateToEditEmail() {
        navigator.emitEvent(NavigationEvent.EDIT_EMAIL)
    }

    fun navigateToEditPassword() {
        navigator.emitEvent(NavigationEvent.EDIT_PASSWORD)
    }

    /**
     * Only the empty string counts as an error; text of spaces alone passes.
     */
    fun validateFirstName(firstName: String) {
        firstNameError.value = firstName.isEmpty()
    }

    /**
     * Writes the same field as setGender; saveProfile sends whichever was called last.
     */
    fun onGenderChanged(gender: String) {
        this.gender = gender
    }

    fun validateLastName(lastName: String) {
        lastNameError.value = lastName.isEmpty()
    }

    fun setMiddleName(name: String?) {
        middleName = name
    }

    fun getGender(): String? = gender

    fun setGender(gender: String?) {
        this.gender = gender
    }
}
