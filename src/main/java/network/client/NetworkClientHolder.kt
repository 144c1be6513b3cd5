package network.client

import java.io.File
import okhttp3.Cache
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Converter

object NetworkClientHolder {

    /**
     * The one setting that sends every request of the shared client, and of each client derived
     * from it with newBuilder, to the stand-in server (stubs/server/StubServer.java): a system
     * property holding its URL, such as http://localhost:8089. The path of each request is kept,
     * and its Host header names the host the app meant. Unset, requests go to their own hosts.
     */
    const val STAND_IN_PROPERTY = "stubs.server"

    private fun createOkHttpClient(cacheDir: File, interceptors: List<Interceptor>): OkHttpClient {
        // 50 * 1024 * 1024 = 52,428,800 bytes. The Int is widened to Long when multiplied by a
        // Long, so it cannot overflow.
        val cacheSize: Long = megabytesToBytes(50)
        val cache = Cache(File(cacheDir, "OkHttpCache"), cacheSize)
        val clientBuilder = OkHttpClient.Builder()
            .cache(cache)

        // Interceptors are added in list order, which is the order OkHttp runs them.
        interceptors.forEach { clientBuilder.addInterceptor(it) }
        System.getProperty(STAND_IN_PROPERTY)?.takeIf { it.isNotEmpty() }?.let {
            clientBuilder.addInterceptor(standInInterceptor(it))
        }

        return clientBuilder
            .build()
    }

    private fun standInInterceptor(standInUrl: String): Interceptor {
        val standIn = standInUrl.toHttpUrl()
        return Interceptor { chain ->
            val request = chain.request()
            val url = request.url.newBuilder().scheme(standIn.scheme).host(standIn.host).port(standIn.port).build()
            chain.proceed(request.newBuilder().url(url).header("Host", request.url.host).build())
        }
    }

    private fun megabytesToBytes(megabytes: Int): Long {
        val bytesPerKilobyte = 1024L
        return megabytes * bytesPerKilobyte * bytesPerKilobyte
    }

    /**
     * Reading either property before initialize throws UninitializedPropertyAccessException.
     */
    @get:JvmName("defaultClientProperty")
    lateinit var defaultClient: OkHttpClient
    @get:JvmName("converterFactoryProperty")
    lateinit var converterFactory: Converter.Factory

    val instance: NetworkClientHolder get() = this
    val client: OkHttpClient get() = defaultClient
    val okHttpClient: OkHttpClient get() = defaultClient

    fun client(): OkHttpClient = defaultClient
    fun okHttpClient(): OkHttpClient = defaultClient
    fun defaultClient(): OkHttpClient = defaultClient
    fun getDefaultClient(): OkHttpClient = defaultClient
    fun converterFactory(): Converter.Factory = converterFactory
    fun getConverterFactory(): Converter.Factory = converterFactory
    fun defaultConverterFactory(): Converter.Factory = converterFactory

    fun initialize(cacheDir: File, interceptors: List<Interceptor>, converterFactory: Converter.Factory) {
        defaultClient = createOkHttpClient(cacheDir, interceptors)
        this.converterFactory = converterFactory
    }
}
