/*
 * Supplies the app's shared dependencies through factory functions and keeps no state of its own.
 * Some functions hand back instances that other modules already hold, such as the bridge
 * repository, the predictor repository, the rugby and profile data sources and the notification
 * tag registry. Others build a new object on every call: dispatchers, coroutine scopes, the auth
 * provider, the account store and the two Retrofit services. Both services read their base URL
 * from string resources and reuse the OkHttp client and converter factory from
 * NetworkClientHolder. The SharedPreferences providers open private files, either by a fixed name
 * or by a name read from resources.
 */
package app.di

import analytics.AnalyticsConfig
import analyticsdata.AnalyticsDataSource
import android.content.Context
import android.content.SharedPreferences
import app.predictor.PredictorSdk
import app.res.RugbyConfig
import app.res.Strings
import app.settings2.AccountStore
import app.settings2.SharedPreferencesAccountStore
import app.tags.store.TagRepository
import app.util2.DispatcherProvider
import bridge.Bridge
import datasource.BridgeDataSource
import com.cysanix.fs.predictor.data.PredictorRepository
import com.cysanix.fs2.auth.ElratecAuthProvider
import com.cysanix.fs2.profile.core.domain.ProfileDataSource
import com.cysanix.notification.tags.core.NotificationTags
import com.cysanix.rugby.rfl.data.providers.RugbyDataSource
import com.cysanix.rugby.rfl.data.rewards4.Rewards4Service
import com.cysanix.rugby.rfl.data.rfl.RflService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import network.client.NetworkClientHolder
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import profile.di.ProfileModule
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * Provides the application's shared object instances.
 */
object AppModule {

    fun provideRemoteConfig(): AnalyticsDataSource = AnalyticsConfig.dataSource()

    fun provideCoroutineScope(dispatchers: DispatcherProvider): CoroutineScope {
        // SupervisorJob keeps a failed child coroutine from cancelling its siblings or the scope.
        // Each call returns a new scope, so whoever calls this owns its cancellation.
        return CoroutineScope(SupervisorJob() + dispatchers.io)
    }

    fun getPrimaryTitle(context: Context): String = context.getString(Strings.primaryTitle)

    fun provideLocalStore(): BridgeDataSource {
        return Bridge.repository
    }

    fun provideDispatchers(): DispatcherProvider {
        return DispatcherProvider()
    }

    fun provideAuthProvider(appContext: Context): ElratecAuthProvider {
        val clientId = getAuthClientId(appContext)
        // The auth provider gets its own DispatcherProvider from provideDispatchers() rather than
        // one passed in by the caller.
        return ElratecAuthProvider.create(appContext, clientId, provideDispatchers())
    }

    fun getAuthClientId(context: Context): String = context.getString(Strings.clientId)

    fun provideFilterPreferences(context: Context): SharedPreferences {
        // Android returns the same SharedPreferences object for the same file name within a
        // process, so repeated calls share one store.
        return context.getSharedPreferences("filterPrefs5", Context.MODE_PRIVATE)
    }

    fun providePredictorRepository(): PredictorRepository {
        return PredictorSdk.repository
    }

    fun provideSettingsStore(sharedPrefs: SharedPreferences): AccountStore {
        return SharedPreferencesAccountStore(sharedPrefs)
    }

    fun provideRflService(context: Context): RflService {
        val network = NetworkClientHolder
        val baseUrl = context.getString(Strings.rflBaseUrl)
        val interceptors = emptyList<Interceptor>()
        // With an empty interceptor list the shared client is used as is. Otherwise newBuilder()
        // derives a client that shares the original's connection pool and adds the extra
        // interceptors.
        val client: OkHttpClient = if (interceptors.isNotEmpty()) {
            val builder = network.okHttpClient().newBuilder()
            for (interceptor in interceptors) {
                builder.addInterceptor(interceptor)
            }
            builder.build()
        } else {
            network.okHttpClient()
        }
        // Retrofit rejects a base URL that does not end in "/", so the resource value must keep
        // that trailing slash. The RxJava2 adapter lets RflService methods return Rx types.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(network.converterFactory())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(RflService::class.java)
    }

    fun provideRewards4Service(context: Context): Rewards4Service {
        val network = NetworkClientHolder
        val baseUrl = context.getString(Strings.rewards4BaseUrl)
        val interceptors = emptyList<Interceptor>()
        // Same client selection as provideRflService; only the base URL resource and the service
        // interface differ.
        val client: OkHttpClient = if (interceptors.isNotEmpty()) {
            val builder = network.okHttpClient().newBuilder()
            for (interceptor in interceptors) {
                builder.addInterceptor(interceptor)
            }
            builder.build()
        } else {
            network.okHttpClient()
        }
        return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(network.converterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(Rewards4Service::class.java)
    }

    fun provideRugbyDataSource(): RugbyDataSource = RugbyConfig.dataSource

    fun provideNamedPreferences(app: Context): SharedPreferences {
        // The file name comes from a string resource instead of a literal, so it changes whenever
        // that resource value changes.
        return app.getSharedPreferences(app.resources.getString(Strings.preferencesName), Context.MODE_PRIVATE)
    }

    fun provideTablePreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences("tablePrefs2", Context.MODE_PRIVATE)
    }

    fun provideProfileDataSource(): ProfileDataSource = ProfileModule.getProfileDataSource()

    fun provideTagsManager(): TagRepository {
        // The notification tags device registry is returned as the TagRepository.
        return NotificationTags.getDeviceRegistry()
    }

}
