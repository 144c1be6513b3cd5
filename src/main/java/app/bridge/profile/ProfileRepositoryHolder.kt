/*
 * Builds the app's single profile repository. init keeps the context and auth repository, reads
 * the base URL and client secret from string resources, and creates a Retrofit ProfileService on
 * the shared network client. It then combines that service with favourite-team storage and RxJava
 * io/main-thread schedulers. profileRepository is lateinit, so reading it before init throws, and
 * each later init call replaces it.
 */
package app.bridge.profile

import android.app.Application
import app.profile3.ElraTecProfileRepository
import com.cysanix.fs.auth.data.AuthRepository
import com.cysanix.fs.profile.data.network.ProfileService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import network.client.NetworkClientHolder
import okhttp3.Interceptor
import profile.storage.FavouriteTeamStore
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

object ProfileRepositoryHolder {
    private lateinit var appContext: Application
    private lateinit var authRepo: AuthRepository
    /**
     * Renames the Kotlin getter for Java callers so it does not clash with the explicit
     * getProfileRepository() on the JVM.
     */
    @get:JvmName("profileRepositoryProperty")
    lateinit var profileRepository: ElraTecProfileRepository

    fun getProfileRepository(): ElraTecProfileRepository = profileRepository

    fun init(
        appContext: Application,
        authRepository: AuthRepository,
        useAnonymousToken: Boolean = true,
        skipProfileSync: Boolean = true
    ) {
        this.appContext = appContext
        this.authRepo = authRepository
        val baseUrl = this.appContext.getString(R.string.profile_base_url)
        val interceptors = emptyList<Interceptor>()
        // If the list has entries, a copy of the shared client is built with them added; otherwise
        // the shared client is reused unchanged.
        val profileClient = if (interceptors.isNotEmpty()) {
            NetworkClientHolder.client().newBuilder().apply {
                interceptors.forEach { addInterceptor(it) }
            }.build()
        } else {
            NetworkClientHolder.client()
        }
        val profileService = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(profileClient)
            .addConverterFactory(NetworkClientHolder.converterFactory())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ProfileService::class.java)
        val favouriteTeamStore = FavouriteTeamStore(appContext)
        val clientSecret = this.appContext.getString(R.string.profile_client_secret)
        // observeSignIn is the inverse of skipProfileSync, so with the defaults the anonymous
        // token is used and sign-in is not observed.
        profileRepository = ElraTecProfileRepository(
            profileService = profileService,
            authRepository = authRepo,
            profileStorage = favouriteTeamStore,
            defaultClientId = clientSecret,
            useAnonymousToken = useAnonymousToken,
            observeSignIn = !skipProfileSync,
            ioScheduler = Schedulers.io(),
            uiScheduler = AndroidSchedulers.mainThread()
        )
    }
}
