/*
 * Holds the auth layer's process-wide settings and builds its AuthRepository on demand. configure
 * must run before tokenStorage or authRepository is first read, because both lazily use the
 * lateinit appContext, and the repository also reads languageSource; reading either one earlier
 * throws UninitializedPropertyAccessException. init is the short form and always passes testMode
 * false. The repository is built once, with a Retrofit AuthService at the resource base URL, the
 * shared network client and converter, the RxJava2 call adapter, and the io and main-thread
 * schedulers. A later configure call changes the flags but does not rebuild a repository that
 * already exists.
 */
package app.auth4

import android.app.Application
import app.authconfig.R
import com.cysanix.fs.auth.data.AuthRepository
import com.cysanix.fs.auth.data.network.AuthService
import com.cysanix.fs.auth.data.storage.TokenStorage
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import network.client.NetworkClientHolder
import java.util.Locale
import okhttp3.Interceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * Central entry point for the auth4 layer.
 */
object AuthManager {

    // App-specific language source
    interface LanguageSource {
        fun getLanguage2(): String
    }

    private lateinit var appContext: Application
    private lateinit var languageSource: LanguageSource
    private var testMode: Boolean = false
    private var countryRequired: Boolean = false
    lateinit var clientId: String
    private var autoRefresh: Boolean = true
    /**
     * Outside callers can read this but can change it only through configure; the same holds for
     * registerType and registerPlatform.
     */
    var registerSource: String = ""
        private set
    var registerType: String = "sign-up"
        private set
    var registerPlatform: String = "android"
        private set

    /**
     * Returns the object itself, so callers can write AuthManager.instance.
     */
    val instance: AuthManager get() = this

    // Manual singletons
    private val authRepositoryHolder = lazy {
        AuthRepository(
            appContext,
            Retrofit.Builder()
                .baseUrl(appContext.getString(R.string.auth_base_url))
                .client(
                    emptyList<Interceptor>().let { interceptors ->
                        if (interceptors.isNotEmpty()) {
                            NetworkClientHolder.defaultClient.newBuilder()
                                .apply { interceptors.forEach { addInterceptor(it) } }
                                .build()
                        } else {
                            NetworkClientHolder.defaultClient
                        }
                    }
                )
                .addConverterFactory(NetworkClientHolder.converterFactory)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(AuthService::class.java),
            tokenStorage,
            languageSource,
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        )
    }

    /**
     * The getter is renamed because its default JVM name, isTestMode(), would clash with the
     * isTestMode() function below.
     */
    @get:JvmName("testModeProperty")
    val isTestMode: Boolean get() = testMode
    val isAutoRefresh: Boolean get() = autoRefresh

    fun isTestMode(): Boolean = testMode
    fun isCountryRequired(): Boolean = countryRequired

    /**
     * Created on first read from the appContext that configure stored.
     */
    val tokenStorage: TokenStorage by lazy { TokenStorage(appContext) }

    /**
     * Renamed for the same reason: the default getter getAuthRepository() would clash with the
     * function below.
     */
    @get:JvmName("authRepositoryProperty")
    val authRepository: AuthRepository get() = authRepositoryHolder.value

    fun getAuthRepository(): AuthRepository = authRepository

    /** The start-up form: configures with the sign-up country requirement of the app's config. */
    fun init(appContext: Application, countryRequired: Boolean) {
        configure(appContext, testMode = false, countryRequired = countryRequired)
    }

    /** Stores the configuration and reads the client id from resources. */
    fun configure(
        appContext: Application,
        testMode: Boolean,
        countryRequired: Boolean = false,
        autoRefresh: Boolean = true,
        languageSource: LanguageSource = object : LanguageSource {
            // Reads the default Locale on each call, so a locale change after configure shows up.
            override fun getLanguage2(): String =
                Locale.getDefault().language
        },
        registerSource: String = this.registerSource,
        registerType: String = this.registerType,
        registerPlatform: String = this.registerPlatform,
    ) {
        this.appContext = appContext
        // Read again on every configure call from the given context's resources.
        this.clientId = appContext.getString(R.string.client_id)
        this.languageSource = languageSource
        this.testMode = testMode
        this.countryRequired = countryRequired
        this.autoRefresh = autoRefresh
        this.registerSource = registerSource
        this.registerType = registerType
        this.registerPlatform = registerPlatform
    }
}
