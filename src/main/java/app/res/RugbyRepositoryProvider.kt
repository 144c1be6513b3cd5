package app.res

import app.util2.DispatcherProvider
import com.cysanix.rugby.rfl.data.RugbyRepository
import com.cysanix.rugby.rfl.data.clients.RugbyApiService
import network.client.NetworkClientHolder
import retrofit2.Retrofit

/**
 * Builds the rugby data repository that RugbyConfig hands out: RugbyApiService at
 * RugbyConfig.baseUrl, on the shared network client and converters.
 */
class RugbyRepositoryProvider private constructor() {

    fun provideRepository(): RugbyRepository {
        val service = Retrofit.Builder()
            .baseUrl(RugbyConfig.baseUrl)
            .client(NetworkClientHolder.okHttpClient())
            .addConverterFactory(NetworkClientHolder.converterFactory())
            .build()
            .create(RugbyApiService::class.java)
        return RugbyRepository(DispatcherProvider(), service)
    }

    companion object {
        val instance = RugbyRepositoryProvider()
    }
}
