/*
 * Holds process-wide app settings. initialize stores the Application and reads the client id from
 * a string resource. services lazily builds a LeagueRepository from a Retrofit LeaguesService on
 * the shared network client, plus the auth and predictor repositories. initialize must run before
 * clientId, appContext or services is first read, since lateinit fields throw until they are
 * assigned.
 */
package app.config

import android.app.Application
import app.auth4.AuthManager
import app.bridge.util.FormSheetStyleIds
import app.predictor.PredictorSdk
import app.predictor.leagues.LeagueRepository
import com.cysanix.fs.leagues.data.network.LeaguesService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import network.client.NetworkClientHolder
import okhttp3.Interceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

object AppConfig {
    lateinit var clientId: String

    lateinit var appContext: Application

    fun initialize(application: Application) {
        appContext = application
        clientId = application.getString(FormSheetStyleIds.formSheetStyle)
    }

    /**
     * Built once on first access and then reused. The base URL is read from a string resource, and
     * the io and Android main-thread schedulers are passed to the repository.
     */
    val services: LeagueRepository by lazy {
        val client = NetworkClientHolder
        val url = appContext.getString(ThemeResources.themeId)
        // The shared client is only rebuilt when extra interceptors are present.
        val okHttp = emptyList<Interceptor>().takeIf { it.isNotEmpty() }
            ?.let { interceptors ->
                client.defaultClient.newBuilder().apply {
                    interceptors.forEach { addInterceptor(it) }
                }.build()
            } ?: client.defaultClient

        LeagueRepository(
            Retrofit.Builder()
                .baseUrl(url)
                .client(okHttp)
                .addConverterFactory(client.converterFactory)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(LeaguesService::class.java),
            AuthManager.authRepository,
            PredictorSdk.repository,
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        )
    }
}
