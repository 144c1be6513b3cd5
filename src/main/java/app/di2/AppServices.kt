/*
 * Holds the Application passed to init and builds each repository on first read of rulesRepository
 * or prizesRepository. Each builder makes a Retrofit instance from the shared default client and
 * the base URL resource, creates the service interface from it, and configures the repository from
 * boolean resources and a CountryChecker. init must run first, because both builders and clientId
 * read lateinit fields, and reading one before it is set throws
 * UninitializedPropertyAccessException.
 */
package app.di2

import android.app.Application
import app.bridge.util.CountryChecker
import app.rules.RulesRepository
import com.cysanix.fs.settings.data.prizes.network.PrizesService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.cysanix.fs.settings.data.rules.network.RulesService
import network.client.NetworkClientHolder
import okhttp3.Interceptor
import prizes.PrizesRepository
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

object AppServices {

    private lateinit var appContext: Application
    lateinit var clientId: String


    /**
     * Stores the context and reads clientId from resources; calling it again replaces both, but a
     * repository already built keeps the values it was created with.
     */
    fun init(appContext: Application) {
        AppServices.appContext = appContext
        AppServices.clientId = appContext.getString(R.string.client_id)
    }

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads build one PrizesRepository;
     * clientId is read here, at first access, not at init.
     */
    private val prizesRepositoryLazy: Lazy<PrizesRepository> = lazy {
        val baseUrl = appContext.getString(R.string.base_url)
        val interceptors = emptyList<Interceptor>()
        val client = if (interceptors.isEmpty()) {
            NetworkClientHolder.getDefaultClient()
        } else {
            NetworkClientHolder.getDefaultClient()
                .newBuilder()
                .apply {
                    interceptors.forEach { addInterceptor(it) }
                }
                .build()
        }

        // The RxJava2 call adapter lets service methods return RxJava 2 types, and the converter
        // comes from the same holder as the client.
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(NetworkClientHolder.getConverterFactory())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

        val prizesService = retrofit.create(PrizesService::class.java)

        val enablePrizes = appContext.resources.getBoolean(R.bool.prizes_enabled)
        val requiresLocation = appContext.resources.getBoolean(R.bool.requires_location)
        val locationChecker = CountryChecker(appContext)
        PrizesRepository(prizesService, enablePrizes, requiresLocation, locationChecker, clientId)
    }

    private val rulesRepositoryLazy = lazy {
        val baseUrl = appContext.getString(R.string.base_url)
        val interceptors = emptyList<Interceptor>()
        val client = if (interceptors.isEmpty()) {
            NetworkClientHolder.getDefaultClient()
        } else {
            NetworkClientHolder.getDefaultClient()
                .newBuilder()
                .apply {
                    interceptors.forEach { addInterceptor(it) }
                }
                .build()
        }

        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(NetworkClientHolder.getConverterFactory())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

        val rulesService = retrofit.create(RulesService::class.java)

        // RulesRepository receives the IO scheduler and the Android main-thread scheduler, while
        // PrizesRepository receives neither.
        val io = Schedulers.io()
        val ui = AndroidSchedulers.mainThread()

        val enableRules = appContext.resources.getBoolean(R.bool.rules_enabled)
        // The prizes builder reads the same requires_location resource, so both repositories share
        // that setting, though each gets its own CountryChecker.
        val requiresLocation = appContext.resources.getBoolean(R.bool.requires_location)
        val locationChecker = CountryChecker(appContext)

        RulesRepository(rulesService, io, ui, enableRules, requiresLocation, locationChecker)
    }

    val rulesRepository: RulesRepository
        get() = rulesRepositoryLazy.value

    val prizesRepository: PrizesRepository
        get() = prizesRepositoryLazy.value

}
