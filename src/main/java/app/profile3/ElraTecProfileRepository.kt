/*
 * Reads and writes a user's profile, contact preferences, client preferences and favourite-team
 * options through the profile service, passing each request a bearer-prefixed token taken from the
 * auth repository. Requests run on the IO scheduler and deliver results on the UI scheduler.
 * Profile and contact-preference calls always use the signed-in token, while favourite-team and
 * client-preference calls may fall back to an anonymous token when configured. When constructed
 * with sign-in observation on, it keeps the locally stored favourite team in step with sign-in
 * changes. A successful profile update pushes the new profile to a subject and then refreshes the
 * auth token.
 */
package app.profile3

import app.net.http.AuthHeaders as TokenUtils
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import com.cysanix.fs.auth.data.AuthRepository
import com.cysanix.fs.auth.data.handleElraTecServerResponse
import com.cysanix.fs.profile.data.model.ClientPreferencesRequestBody
import com.cysanix.fs.profile.data.model.ContactPreferencesRequestBody
import com.cysanix.fs.profile.data.model.UserRequest
import com.cysanix.fs.profile.data.network.ProfileService
import com.cysanix.fs.profile.domain.ClientContactPreferences
import com.cysanix.fs.profile.domain.FavouriteTeamOption
import com.cysanix.fs.profile.domain.UserProfile
import profile.storage.FavouriteTeamStore
import timber.log.Timber

/**
 * ElraTec repository which handles user profile info it its various forms.
 */
class ElraTecProfileRepository(
    private val profileService: ProfileService,
    private val authRepository: AuthRepository,
    private val profileStorage: FavouriteTeamStore,
    private val defaultClientId: String,
    private val useAnonymousToken: Boolean,
    observeSignIn: Boolean,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) {
    /**
     * Fed only by updateProfile; as a PublishSubject it holds no last value, so a subscriber sees
     * only the profiles emitted after it subscribes.
     */
    private val userProfileSubject = PublishSubject.create<UserProfile>()

    init {
        // The sign-in subscription starts here in the constructor, so a repository built with
        // observation on reacts to sign-in changes from the moment it exists.
        if (observeSignIn) {
            observeSignInState()
        }
    }

    private fun observeSignInState() {
        // skip(1) drops the first value the sign-in stream emits, so only later values reach the
        // handler below.
        authRepository.userIsSignedIn()
            .skip(1)
            .subscribeOn(ioScheduler)
            .subscribe({
                // On sign-in with a stored team, take(1) reads the current team once and posts its
                // id as the only selected option for the default client. On sign-in with no stored
                // team, fetchFavouriteTeams stores whichever option the server marks as selected.
                // On sign-out, local storage is cleared.
                if (it && profileStorage.hasFavouriteTeam()) {
                    // If the user logs in and has a local favourite team, sync it.
                    profileStorage.getFavouriteTeamSubject()
                        .take(1)
                        .subscribe({ team ->
                            saveClientPreferences(defaultClientId, listOf(team.id))
                                .subscribeOn(ioScheduler)
                                .subscribe({ Timber.d("Favourite team synced") }) { Timber.e("Failed to sync favourite team") }
                        }) { Timber.e("Failed to sync favourite team") }
                } else if (it && !profileStorage.hasFavouriteTeam()) {
                    // If the user logs in and has no local favourite team, fetch it.
                    fetchFavouriteTeams(defaultClientId)
                        .subscribe({ Timber.d("Favourite team fetched from backend") }) { Timber.e("Failed to fetch favourite team") }
                } else if (!it) {
                    // If the user logs out, clear the local favourite team.
                    Timber.d("Signed out of elratec, clearing local storage")
                    // Only the local copy is cleared; nothing is sent to the server on sign-out.
                    profileStorage.clearFavouriteTeam()
                }
            }) { Timber.e("Failed to sync favourite team") }
    }

    /**
     * Get current auth token.
     */
    private fun getActiveAuthToken() =
        if (useAnonymousToken) {
            // With the anonymous flag set, this lets calls that use it proceed when no user is
            // signed in.
            authRepository.authTokenOrAnonToken
        } else {
            // Without the flag, only the signed-in user's token is used.
            authRepository.authToken
        }

    /**
     * Update the user's information
     */
    fun updateProfile(
        firstName: String? = null,
        lastName: String? = null,
        email: String? = null,
        phone: String? = null,
        address1: String? = null,
        address2: String? = null,
        city: String? = null,
        county: String? = null,
        postcode: String? = null,
        country: String? = null,
        dateOfBirth: String? = null,
        gender: String? = null,
        nickname: String? = null,
        profilePicture: String? = null
    ): Completable {
        // Arguments left out stay null in the request. Some fields are renamed on the way in
        // (phone to contactNumber, city to town, county to region, nickname to screenName), and
        // language always comes from the auth repository rather than from a caller argument.
        val userRequest =
            UserRequest(
                firstName = firstName,
                lastName = lastName,
                contactNumber = phone,
                address1 = address1,
                address2 = address2,
                town = city,
                region = county,
                postcode = postcode,
                country = country,
                birthDate = dateOfBirth,
                gender = gender,
                screenName = nickname,
                language = authRepository.languageString
            )

        // profilePicture is assigned after construction and only when given, so the field keeps
        // whatever UserRequest starts with when it is omitted.
        if (profilePicture != null) {
            userRequest.profilePicture = profilePicture
        }

        // Order matters: the server response is first mapped into a UserProfile and emitted, then
        // the token is refreshed, and the refresh result is discarded by ignoreElement. If the
        // response has no data, nothing is emitted but the refresh still runs, because the early
        // return leaves only the doOnSuccess block.
        return authRepository.authToken
            .flatMapCompletable { authToken ->
                handleElraTecServerResponse(profileService.updateUserProfile(TokenUtils.withBearerPrefix(authToken), userRequest))
                    .doOnSuccess { response ->
                        val user = response.data ?: return@doOnSuccess

                        // Mapping and emitting happen before observeOn, so subject subscribers
                        // receive the profile on the IO thread, not the UI thread.
                        val userProfile = UserProfile.from(user)
                        userProfileSubject.onNext(userProfile)
                    }
                    .flatMap { authRepository.refreshToken() }
                    .subscribeOn(ioScheduler)
                    .observeOn(uiScheduler)
                    .ignoreElement()
            }
    }

    /**
     * Save the names and picture a new account starts with.
     */
    fun createAccount(
        screenName: String,
        firstName: String,
        lastName: String,
        profilePictureUrl: String?
    ): Completable = updateProfile(
        firstName = firstName,
        lastName = lastName,
        nickname = screenName,
        profilePicture = profilePictureUrl
    )

    /**
     * Get user's contact preferences
     * @param clientIds The contact preferences for the client being requested.
     */
    fun fetchContactPreferences(vararg clientIds: String): Single<List<ClientContactPreferences>> {
        // The client ids are sent as one comma-joined value; for example ("a", "b") becomes "a,b".
        // Each returned item becomes one ClientContactPreferences, keeping the server's order.
        return authRepository.authToken
            .flatMap { authToken ->
                handleElraTecServerResponse(profileService.getContactPreferences(
                    TokenUtils.withBearerPrefix(authToken),
                    clientIds.joinToString(",")
                ))
                    .subscribeOn(ioScheduler)
                    .observeOn(uiScheduler)
                    .map { res ->
                        res.data.map { item ->
                            ClientContactPreferences.from(item)
                        }
                    }
            }
    }

    /**
     * Fetch list of favourite teams available from server.
     * @param clientId The client Id requesting the favourite teams list. Controls what the user has access to.
     */
    fun fetchFavouriteTeams(clientId: String): Single<List<FavouriteTeamOption>> {
        // mapNotNull drops options that FavouriteTeamOption.from turns into null, and hidden
        // options are removed after that.
        return getActiveAuthToken()
            .flatMap { authToken ->
                handleElraTecServerResponse(profileService.getFavouriteTeamOptions(TokenUtils.withBearerPrefix(authToken), clientId))
                    .subscribeOn(ioScheduler)
                    .observeOn(uiScheduler)
                    .map { response ->
                        response.data.options.mapNotNull {
                            // A null result here removes the option from the list without failing
                            // the call.
                            FavouriteTeamOption.from(it)
                        }.filter { !it.hidden }
                    }
                    .doOnSuccess {
                        // Only the first visible option marked selected is saved. For example,
                        // with [A hidden and selected, B selected, C selected], A is filtered out
                        // and B is stored. If no option is selected, local storage is left
                        // unchanged.
                        val selectedTeam = it.firstOrNull { team ->
                            team.selected
                        } ?: return@doOnSuccess
                        // This write happens after observeOn, so it runs on the UI scheduler.
                        profileStorage.setFavouriteTeam(selectedTeam)
                    }
            }
    }

    /**
     * Get the user's profile.
     */
    fun fetchUserProfile(): Single<UserProfile> {
        // A response whose data is null makes the !! below throw, so the Single fails with a
        // NullPointerException instead of emitting a profile.
        return authRepository.authToken
            .flatMap { authToken ->
                handleElraTecServerResponse(profileService.getUserProfile(
                    TokenUtils.withBearerPrefix(authToken)
                ))
                    .subscribeOn(ioScheduler)
                    .observeOn(uiScheduler)
                    .map { res ->
                        UserProfile.from(res.data!!)
                    }
            }
    }

    /**
     * Save client preferences to the server.
     */
    fun saveClientPreferences(clientId: String, selectedIds: List<Int>): Completable {
        // The selected ids replace the user's choices for this client in a single request body.
        // The sign-in sync above calls this with a one-element list holding the stored team's id.
        return getActiveAuthToken()
            .flatMapCompletable { authToken ->
                handleElraTecServerResponse(profileService.postClientPreferences(
                    TokenUtils.withBearerPrefix(authToken),
                    clientId,
                    ClientPreferencesRequestBody(selectedOptionIds = selectedIds)
                ))
                    .subscribeOn(ioScheduler)
                    .observeOn(uiScheduler)
                    .ignoreElement()
            }
    }

    /**
     * Send user's contact preferences to FS
     */
    fun saveContactPreferences(
        optedIn: Boolean,
        clientId: String,
        source: String?
    ): Completable {

        // Always uses the signed-in user's token
        return authRepository.authToken
            .flatMapCompletable { authToken ->
                handleElraTecServerResponse(profileService.postContactPreferences(
                    TokenUtils.withBearerPrefix(authToken),
                    clientId,
                    ContactPreferencesRequestBody(optedIn, false, false),
                    key = source
                ))
                    .subscribeOn(ioScheduler)
                    .observeOn(uiScheduler)
                    .ignoreElement()
            }
    }
}
