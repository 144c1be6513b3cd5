/*
 * Configures the Bridge data layer once, then builds it lazily on first use. initialize stores the
 * files directory, token provider, dispatchers, components and locale settings, builds the JSON
 * converter, and picks a stage or production base URL for each of five backends. Each service is a
 * Retrofit instance created on first access on the shared HTTP client, and repository wires all
 * five into one BridgeRepository with the analytics reporter and font helper. initialize must run
 * before repository or fetchAuthToken is read. Because lazy values are kept once built, a later
 * initialize call does not change a service or repository that already exists.
 */
package bridge

import analytics.AnalyticsConfig
import app.analytics.events.getSerializer
import app.net.http.AuthHeaders
import app.net.http.NetworkConverters
import app.util2.DispatcherProvider
import blocks.Block
import blocks.BlockHandler
import blocks.SupportedBlockFilter
import com.cysanix.bridge.core.data.BridgeCampaignService
import com.cysanix.bridge.core.data.BridgeCmsService
import com.cysanix.bridge.core.data.BridgeFormService
import com.cysanix.bridge.core.data.BridgeLiveBlogService
import com.cysanix.bridge.core.data.BridgePollService
import com.cysanix.bridge.core.data.BridgeRepository
import datasource.BridgeDataSource
import exceptions.BridgeNotInitialisedException
import fonts2.FontModule
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.plus
import logging.Logger
import network.client.NetworkClientHolder
import okhttp3.Interceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import serialization.defaultJson
import java.io.File
import java.util.Locale

object Bridge {

    /**
     * Set only by initialize. The repository checks this field alone to detect a missing
     * initialize call, since initialize assigns all five URLs together.
     */
    private lateinit var bridgeCampaignServiceBaseUrl: String
    private lateinit var bridgeCmsServiceBaseUrl: String
    private lateinit var bridgePollServiceBaseUrl: String
    private lateinit var bridgeFormServiceBaseUrl: String
    private lateinit var bridgeLiveBlogServiceBaseUrl: String

    /**
     * Built by createConverterFactory in initialize and shared by all five services.
     */
    private lateinit var converterFactory: Converter.Factory

    lateinit var filesDir: File
    private lateinit var authTokenHandler: suspend () -> String
    lateinit var coroutineDispatchers: DispatcherProvider
        private set
    lateinit var components: List<Any>
        private set

    var locale: Locale? = null
        private set
    var fallbackLanguages: List<Locale> = emptyList()
        private set

    var isStage: Boolean = false
        private set

    /**
     * Each service is created on first use from its base URL as set at that moment and then kept.
     * Reading it before initialize throws, because the URL is still unset.
     */
    private val campaignService: Lazy<BridgeCampaignService> = lazy {
        newService<BridgeCampaignService>(bridgeCampaignServiceBaseUrl, converterFactory)
    }
    private val cmsService: Lazy<BridgeCmsService> = lazy {
        newService<BridgeCmsService>(bridgeCmsServiceBaseUrl, converterFactory)
    }
    private val pollService: Lazy<BridgePollService> = lazy {
        newService<BridgePollService>(bridgePollServiceBaseUrl, converterFactory)
    }
    private val formService: Lazy<BridgeFormService> = lazy {
        newService<BridgeFormService>(bridgeFormServiceBaseUrl, converterFactory)
    }
    private val liveBlogService: Lazy<BridgeLiveBlogService> = lazy {
        newService<BridgeLiveBlogService>(bridgeLiveBlogServiceBaseUrl, converterFactory)
    }

    /**
     * If the check fails, the exception leaves the lazy value unset, so reading it again after
     * initialize builds the repository normally.
     */
    val repository: BridgeDataSource by lazy {

        if (!Bridge::bridgeCampaignServiceBaseUrl.isInitialized) {
            Logger.error("ICBridge has not been initialised. Have you called ICBridge.init()?")
            throw BridgeNotInitialisedException()
        }

        // Reading the services here forces their lazy creation in this order, so all five exist
        // once the repository is built.
        val dispatchers = coroutineDispatchers
        val campaignService = resolveCampaignService()
        val cmsService = resolveCmsService()
        val pollService = resolvePollService()
        val formService = resolveFormService()
        val liveBlogService = resolveLiveBlogService()

        val analytics = AnalyticsConfig.reporter

        val fontDownloader = FontModule.fontHelper

        BridgeRepository(
            dispatchers,
            cmsService,
            campaignService,
            pollService,
            formService,
            liveBlogService,
            analytics,
            fontDownloader
        )
    }

    /**
     * Builds a Retrofit service on the shared HTTP client, adding the given interceptors if there are any.
     */
    private inline fun <reified T> newService(
        baseUrl: String,
        converterFactory: Converter.Factory,
        interceptors: List<Interceptor> = emptyList()
    ): T {
        // With no interceptors the shared client is reused as is. Otherwise newBuilder derives a
        // copy that shares the original client's connection pool and adds the interceptors in list
        // order.
        val client = if (interceptors.isNotEmpty()) {
            val builder = NetworkClientHolder.client.newBuilder()
            for (interceptor in interceptors) {
                builder.addInterceptor(interceptor)
            }
            builder.build()
        } else {
            NetworkClientHolder.client
        }
        // RxJava2CallAdapterFactory lets service methods return RxJava 2 types, and the converter
        // factory handles request and response bodies.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(converterFactory)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(T::class.java)
    }

    private fun resolveCampaignService(): BridgeCampaignService {
        return campaignService.value
    }

    private fun resolveCmsService(): BridgeCmsService {
        return cmsService.value
    }

    private fun resolveFormService(): BridgeFormService {
        return formService.value
    }

    private fun resolveLiveBlogService(): BridgeLiveBlogService {
        return liveBlogService.value
    }

    private fun resolvePollService(): BridgePollService {
        return pollService.value
    }

    /**
     * The result is the base serializer module plus the serializersModule of every Block in
     * components, in list order; components that are not Block are ignored. For example, a list
     * with two Block values and one other object gives getSerializer() + first + second.
     */
    fun createConverterFactory(components: List<Any>): Converter.Factory {
        var modules = getSerializer()

        val blocks: List<Block> = components.filterIsInstance<Block>()

        for (block in blocks) {
            modules += block.serializersModule
        }

        val json = Json(defaultJson()) { serializersModule = modules }

        return NetworkConverters.createConverterFactory(json)
    }

    /**
     * The registered components that say which content blocks the app can show.
     */
    object Handlers {
        /**
         * Recomputed on each read from Bridge.components, so it reflects the list from the most
         * recent initialize call.
         */
        val components: List<BlockHandler>
            get() = Bridge.components.filterIsInstance<BlockHandler>()
    }

    /**
     * Calls the token provider on the IO dispatcher and passes the token it returns to
     * AuthHeaders.bearerToken. It needs initialize first, because the provider and dispatchers are
     * unset until then.
     */
    suspend fun fetchAuthToken() = withContext(coroutineDispatchers.io) {
        AuthHeaders.bearerToken(authTokenHandler())
    }

    /**
     * Initialize ICBridge.
     *
     * @param filesDir An app's files directory.
     * @param authTokenHandler A suspending function that returns an auth token. Run on the IO dispatcher.
     * @param isStage Whether this app is using stage data.
     * @param components Extra components; any [Block] among them adds its serializers module.
     * @param fallbackLanguages Alternative languages to fall back to.
     */
    fun initialize(
        filesDir: File,
        authTokenHandler: suspend () -> String,
        coroutineDispatchers: DispatcherProvider,
        isStage: Boolean,
        components: List<Any> = emptyList(),
        locale: Locale? = null,
        fallbackLanguages: List<Locale> = emptyList()
    ) {
        this.filesDir = filesDir
        this.authTokenHandler = authTokenHandler
        this.coroutineDispatchers = coroutineDispatchers
        this.isStage = isStage

        // SupportedBlockFilter is appended after the caller's components, so it is always in the
        // stored list.
        this.components = components + SupportedBlockFilter
        // The converter uses the caller's list as passed, so SupportedBlockFilter, which was only
        // added to the stored list, does not add a module here.
        this.converterFactory = createConverterFactory(components)

        this.locale = locale
        this.fallbackLanguages = fallbackLanguages

        // Each of the following assignments picks the stage host when isStage is true and the
        // production host otherwise. Services that were already created keep the URL they were
        // built with.
        bridgeCmsServiceBaseUrl = if (isStage) {
            "https://stage-article-cms-api.sportsplatform.example/"
        } else {
            "https://article-cms-api.sportsplatform.example/"
        }

        bridgeCampaignServiceBaseUrl = if (isStage) {
            "https://stage-promoblocks-cms-api.sportsplatform.example/"
        } else {
            "https://promoblocks-cms-api.sportsplatform.example/"
        }

        bridgePollServiceBaseUrl = if (isStage) {
            "https://polls-stage.voting.example/"
        } else {
            "https://polls.voting.example/"
        }

        bridgeFormServiceBaseUrl = if (isStage) {
            "https://feeds.sportsplatform.example/provider/forms-management-system-stage/"
        } else {
            "https://feeds.sportsplatform.example/provider/forms-management-system/"
        }

        bridgeLiveBlogServiceBaseUrl = if (isStage) {
            "https://feeds.sportsplatform.example/provider/live-blog-management-system-stage/"
        } else {
            "https://feeds.sportsplatform.example/provider/live-blog-management-system/"
        }

    }
}
