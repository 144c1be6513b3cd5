/*
 * Builds a Retrofit FontService and wraps it in the shared FontDownloader. initialize must run
 * before fontHelper is read, or the lateinit access throws.
 */
package fonts2

import app.net.http.NetworkConverters
import app.util2.DispatcherProvider
import com.cysanix.fonts.core.FontService
import network.client.NetworkClientHolder
import okhttp3.Interceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.io.File

object FontModule {

    lateinit var fontHelper: FontDownloader
        private set

    fun initialize(dispatchers: DispatcherProvider, filesDir: File) {
        val networkClientHolder = NetworkClientHolder
        val interceptors = listOf<Interceptor>()
        // The interceptor list is empty, so the default client is used unchanged; any entries
        // would produce a derived client.
        val client = if (interceptors.isNotEmpty()) {
            val builder = networkClientHolder.getDefaultClient().newBuilder()
            interceptors.forEach { interceptor -> builder.addInterceptor(interceptor) }
            builder.build()
        } else {
            networkClientHolder.getDefaultClient()
        }
        // This uses the holder's converter factory whenever NetworkConverters returns null.
        val converterFactory = NetworkConverters.getConverterFactory() ?: networkClientHolder.getConverterFactory()
        val retrofit = Retrofit.Builder()
            .baseUrl("https://fontsBaseUrl")
            .client(client)
            .addConverterFactory(converterFactory)
            .addCallAdapterFactory(
                RxJava2CallAdapterFactory.create())
            .build()
        val fontService = retrofit.create(FontService::class.java)
        // Calling initialize again replaces the downloader.
        this.fontHelper = FontDownloader(dispatchers, fontService, filesDir)
    }

}
