/*
 * Holds the application context and flags passed in at startup, and lazily assembles a single
 * OddsRepository from them. init must run first, because the repository builder reads appContext
 * and isEnabled on first access. Two Retrofit instances are built with base URLs taken from string
 * resources, one for BettingService and one for VerifyOddsService, both over the shared network
 * client and converter. The repository also receives preferences, a country checker and a boolean
 * resource flag.
 */
package app.betting

import android.app.Application
import app.auth4.AuthManager
import app.betting.prefs.BettingPreferences
import app.betting2.OddsRepository
import app.bridge.util.CountryChecker
import com.cysanix.fs.betting.data.network.BettingService
import com.cysanix.fs.betting.data.network.VerifyOddsService
import network.client.NetworkClientHolder
import okhttp3.Interceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

object BettingModule {

    private lateinit var appContext: Application

    /**
     * Being lateinit, this throws if read before init has been given a non-null brand.
     */
    lateinit var bettingClient: BettingBrand

    private var isEnabled: Boolean = false

    fun init(
        appContext: Application,
        bettingClient: BettingBrand?,
        isEnabled: Boolean
    ) {
        BettingModule.appContext = appContext
        // A null brand leaves any previously set value in place rather than clearing it.
        if (bettingClient != null) {
            BettingModule.bettingClient = bettingClient
        }
        BettingModule.isEnabled = isEnabled
    }

    /**
     * Built once on first read and then cached, so init calls made afterwards do not change the
     * context or isEnabled value it captured.
     */
    val repository: OddsRepository by lazy {
        val authRepository = AuthManager.authRepository

        val networkClient = NetworkClientHolder
        val baseUrl = appContext.getString(R.string.betting_api_base_url)
        val interceptors = emptyList<Interceptor>()

        // With no interceptors the shared default client is reused; otherwise a copy made through
        // newBuilder gets them, leaving the shared client untouched.
        val client = if (interceptors.isNotEmpty()) {
            val builder = networkClient.defaultClient.newBuilder()

            interceptors.forEach {
                builder.addInterceptor(it)
            }

            builder.build()
        } else {
            networkClient.defaultClient
        }

        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(networkClient.converterFactory)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

        val oddsService = retrofit.create(BettingService::class.java)

        val verifyNetworkClient = NetworkClientHolder
        val verifyBaseUrl = appContext.getString(R.string.verify_api_base_url)
        val verifyInterceptors = emptyList<Interceptor>()

        val verifyClient = if (verifyInterceptors.isNotEmpty()) {
            val builder = verifyNetworkClient.defaultClient.newBuilder()

            verifyInterceptors.forEach {
                builder.addInterceptor(it)
            }

            builder.build()
        } else {
            verifyNetworkClient.defaultClient
        }

        val verifyRetrofit = Retrofit.Builder()
            .baseUrl(verifyBaseUrl)
            .client(verifyClient)
            .addConverterFactory(verifyNetworkClient.converterFactory)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

        val verifyOddsService = verifyRetrofit.create(VerifyOddsService::class.java)

        OddsRepository(
            authRepository,
            oddsService,
            verifyOddsService,
            BettingPreferences(appContext),
            CountryChecker(appContext),
            appContext.resources.getBoolean(R.bool.betting_uk_only),
            isEnabled
        )
    }
}
