package network.client

import java.io.File
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Converter

object NetworkClientHolder {

    private fun createOkHttpClient(cacheDir: File, interceptors: List<Interceptor>): OkHttpClient {
        // 50 * 1024 * 1024 = 52,428,800 bytes. The Int is widened to Long when multiplied by a
        // Long, so it cannot overflow.
        val cacheSize: Long = megabytesToBytes(50)
        val cache = Cache(File(cacheDir, "OkHttpCache"), cacheSize)
        val clientBuilder = OkHttpClient.Builder()
            .cache(cache)

        // Interceptors are added in list order, which is the order OkHttp runs them.
        interceptors.forEach { clientBuilder.addInterceptor(it) }

        return clientBuilder
            .build()
    }

    private fun megabytesToBytes(megabytes: Int): Long {
        val bytesPerKilobyte = 1024L
        return megabytes * bytesPerKilobyte * bytesPerKilobyte
    }

    /**
     * Reading either property before initialize throws UninitializedPropertyAccessException.
     */
    lateinit var defaultClient: OkHttpClient
    lateinit var converterFactory: Converter.Factory

    fun initialize(cacheDir: File, interceptors: List<Interceptor>, converterFactory: Converter.Factory) {
        defaultClient = createOkHttpClient(cacheDir, interceptors)
        this.converterFactory = converterFactory
    }
}
