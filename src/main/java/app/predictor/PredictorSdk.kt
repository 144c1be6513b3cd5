/*
 * Lazily builds one PredictorRepository, wired to a Retrofit service on the shared network client.
 * initialize must run before repository or clientId is first read. Otherwise the lateinit reads
 * throw UninitializedPropertyAccessException.
 */
package app.predictor

import android.app.Application
import app.auth4.AuthManager
import com.cysanix.fs.predictor.data.PredictorRepository
import com.cysanix.fs.predictor.data.network.PredictorService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import network.client.NetworkClientHolder
import okhttp3.Interceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

object PredictorSdk {

    private lateinit var appContext: Application

    lateinit var clientId: String

    fun initialize(application: Application) {
        appContext = application
        // Both the client id and the base URL come from string resources of the application passed
        // in.
        clientId = application.getString(R.string.predictor_client_id)
    }

    /**
     * Built once on first access under lazy's default lock. A later initialize call does not
     * rebuild it.
     */
    val repository: PredictorRepository by lazy {
        val authRepository = AuthManager.authRepository
        val networkClientHolder = NetworkClientHolder
        val context = appContext
        val baseUrl = context.getString(R.string.predictor_base_url)
        // No extra interceptors are configured, so the shared client is used as is
        val interceptors = emptyList<Interceptor>()

        val client = if (interceptors.isNotEmpty()) {
            networkClientHolder.defaultClient.newBuilder()
                .apply {
                    interceptors.forEach {
                        addInterceptor(it)
                    }
                }
                .build()
        } else {
            networkClientHolder.defaultClient
        }

        // Retrofit rejects a base URL that doesn't end in "/", so the string resource must keep
        // that trailing slash.
        val predictorService = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(networkClientHolder.converterFactory)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(PredictorService::class.java)

        // io() is a pool meant for blocking work, and mainThread() posts to the Android main
        // looper. Both are handed to the repository.
        val ioScheduler = Schedulers.io()
        val mainThreadScheduler = AndroidSchedulers.mainThread()

        PredictorRepository(
            authRepository,
            predictorService,
            ioScheduler,
            mainThreadScheduler,
        )
    }
}
