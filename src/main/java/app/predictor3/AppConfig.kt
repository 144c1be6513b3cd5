package app.predictor3

import android.app.Application
import app.auth4.AuthManager
import app.bridge.util.FormSheetStyleIds
import app.predictor.PredictorSdk
import app.res2.StyleResources
import com.cysanix.fs.leaderboard.data.network.LeaderboardService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import network.client.NetworkClientHolder
import okhttp3.Interceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * Manual service locator for the leaderboard.
 *
 * Wires [LeaderboardRepository] from:
 * - [NetworkClientHolder] — reuses the shared OkHttp client and converter factory
 * - [PredictorSdk.repository] — shared predictor SDK singleton
 * - [AuthManager.authRepository] — shared auth SDK singleton
 *
 * Call [init] with the Application before [repository] is first used.
 */
object AppConfig {

    /**
     * Must be set by init before repository is first read; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appContext: Application

    /**
     * Client ID sent with every leaderboard request, read from a string resource in [init].
     */
    lateinit var clientId: String

    /**
     * Initialise the service locator with the application and its client ID.
     */
    fun init(app: Application) {
        appContext = app
        clientId = app.getString(FormSheetStyleIds.formSheetStyle)
    }

    /**
     * Built once, on first access, under Kotlin's default synchronized lazy, so init must already
     * have run. Later changes to appContext do not rebuild it.
     */
    val repository: LeaderboardRepository by lazy {
        val apiBase = appContext.getString(StyleResources.themeRes)

        // With no interceptors the shared default client is used unchanged. Otherwise newBuilder
        // derives a client that shares its connection pool and dispatcher.
        val interceptors = emptyList<Interceptor>()
        val baseClient = if (interceptors.isNotEmpty()) {
            NetworkClientHolder.defaultClient.newBuilder().apply {
                interceptors.forEach { addInterceptor(it) }
            }.build()
        } else {
            NetworkClientHolder.defaultClient
        }

        // Retrofit rejects a base URL whose path does not end in '/'.
        val retrofit = Retrofit.Builder()
            .baseUrl(apiBase)
            .client(baseClient)
            .addConverterFactory(NetworkClientHolder.converterFactory)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

        val service = retrofit.create(LeaderboardService::class.java)

        LeaderboardRepository(
            leaderboardService = service,
            predictorRepository = PredictorSdk.repository,
            authRepository = AuthManager.authRepository,
            ioScheduler = Schedulers.io(),
            uiScheduler = AndroidSchedulers.mainThread()
        )
    }
}
