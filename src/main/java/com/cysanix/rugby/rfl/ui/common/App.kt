/*
 * Application class that owns the app-wide dependency component and sets up the app's modules
 * before any screen runs. The component manager builds AppComponent on the first
 * generatedComponent call. onCreate makes that call first, to inject the three lateinit members,
 * so nothing may read them before injection. onCreate then reads the device id, the version and
 * the string resources once. It passes them, with one suspend token lambda, in a fixed order to
 * the network, sign-in, profile, analytics, bridge, tracking, notification-tag and push setups.
 * Tracking events are collected in the injected application scope.
 */
package com.cysanix.rugby.rfl.ui.common

import analytics.AnalyticsConfig
import android.app.Application
import android.content.pm.ApplicationInfo
import androidx.core.content.pm.PackageInfoCompat
import androidx.work.Configuration
import app.auth3.AuthConfig
import app.core.AppComponent
import app.core.SingletonComponent
import app.image.ICPicassoAdapter
import app.image.model.ImageAdapterHolder
import app.image2.ImageLoader
import app.images.CoilImageAdapter
import app.net.http.NetworkConverters
import app.notifications.tags.NotificationTagsConfig
import app.notifications.tags.NotificationTagsCredentials
import app.res.RugbyConfig
import app.res.Strings
import app.settings2.DeviceTagRegistrar
import app.torrotra.FormsConfig
import app.tracking.TrackerState
import app.util2.DeviceIdStore
import app.util2.DispatcherProvider
import bridge.Bridge
import com.cysanix.elratec2.ElraTec
import com.cysanix.elratec2.R
import com.cysanix.elratec2.ui.common.ElraTecConfig
import com.cysanix.fs2.auth.ElratecAuthProvider
import com.cysanix.notification.helper.onesignal.OneSignalHelper
import com.cysanix.notification.tags.core.NotificationTags
import com.cysanix.rugby.rfl.data.ccbs.MoreMenuItemCCBBridgeComponentCore
import com.cysanix.rugby.rfl.data.ccbs.TicketInfoItemCCBBridgeComponentCore
import com.cysanix.rugby.rfl.ui.splash.SplashActivity
import com.cysanix.tracker2.models.TrackerConfig
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManagerHolder
import fonts2.FontModule
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import network.client.NetworkClientHolder
import profile.di.ProfileModule
import sso.SsoConfig
import tracker.AnalyticsTracker
import notification.NotificationTags as PushNotifications

/**
 * The application: builds the app's component (AppComponent) the way its Hilt bases and
 * hilt-android's managers reach it, takes its members from it, and sets up each part of the app
 * with the values of the app's resources.
 */
class App : Application(), GeneratedComponentManagerHolder, Configuration.Provider {

    /**
     * Set, like the two members below, during the inject call at the start of onCreate; reading
     * any of them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var coroutineDispatchers: DispatcherProvider

    lateinit var applicationScope: CoroutineScope

    /**
     * get is called once, in onCreate, after the shared network client has been initialised.
     */
    lateinit var elratecAuthProviderWrapper: Provider<ElratecAuthProvider>

    /**
     * The lambda runs when the manager first needs the component, and it gives the component the
     * application context through ApplicationContextModule.
     */
    private val componentManager = ApplicationComponentManager {
        AppComponent.builder().setModule(ApplicationContextModule(this)).build()
    }

    override fun componentManager(): ApplicationComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /** The background work of the device tags runs with WorkManager's defaults. */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {
        (generatedComponent() as SingletonComponent).injectApp(this)
        super.onCreate()

        val dispatchers = coroutineDispatchers
        // The same stage flag, false, goes to every setup below that takes one (SSO, profile,
        // bridge, forms, notification tags), so they all agree.
        val stage = false
        // The same device id goes to SSO, analytics, the tracker config and the ElraTec config, so
        // they all report one device.
        val deviceId = DeviceIdStore.getDeviceId(filesDir)
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        // Falls back to an empty name when the package has none, because the analytics, tracker
        // and ElraTec setups take a non-null String.
        val versionName = packageInfo.versionName ?: ""
        val clientId = getString(Strings.client_id)
        val bridgeClientId = getString(Strings.bridgeClientId)

        // Runs before the other setups, so the shared HTTP client and converters exist before
        // anything asks NetworkClientHolder for them.
        NetworkClientHolder.initialize(cacheDir, emptyList(), NetworkConverters.getConverterFactory())

        // The sign-in provider registers itself with the auth module as it is made; the content,
        // analytics and device tags are asked for with the fan's token, or an anonymous one
        val elratecAuthProvider = elratecAuthProviderWrapper.get()
        // A lambda rather than a string, so each caller gets a token when it calls it, not one
        // token fixed at startup.
        val authToken: suspend () -> String = { elratecAuthProvider.getAuthOrAnonToken() }

        SsoConfig.configure(
            clientId, deviceId, getString(Strings.sso_redirect_host), getString(Strings.sso_redirect_scheme), dispatchers, stage
        )
        AuthConfig.configure(getString(Strings.ssoWebBaseUrl), dispatchers)
        ProfileModule.configure(clientId, {}, dispatchers, stage)
        RugbyConfig.initialize(getString(Strings.rugbyAppId), clientId, getString(Strings.rugbyBaseUrl))

        FontModule.initialize(dispatchers, filesDir)
        AnalyticsConfig.initialize(getString(Strings.analyticsBaseUrl), bridgeClientId, deviceId, versionName, dispatchers, authToken)
        Bridge.initialize(
            filesDir, authToken, dispatchers, stage,
            components = listOf(TicketInfoItemCCBBridgeComponentCore, MoreMenuItemCCBBridgeComponentCore)
        )
        FormsConfig.configure(stage, null, getString(Strings.app_name), null, emptyList())
        ImageAdapterHolder.imageAdapter = CoilImageAdapter(this)
        ImageLoader.init(ICPicassoAdapter(this))

        // Tracked screens and taps go to the analytics tracker
        val debuggable = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        TrackerState.init(
            dispatchers,
            TrackerConfig(
                versionName, PackageInfoCompat.getLongVersionCode(packageInfo).toInt(), packageName,
                if (debuggable) "debug" else "release", deviceId
            )
        )
        val tracker = AnalyticsTracker(authTokenHandler = authToken, dispatchers = dispatchers, applicationContext = this, useSpm = true)
        val trackingEvents = TrackerState.trackingEventBus.sharedFlow
        // Each event on the shared flow is passed to the tracker one at a time, in the order it is
        // collected. Events emitted before this collector starts are seen only if the flow replays
        // them.
        applicationScope.launch { trackingEvents.collect { tracker.track(it) } }

        // The strings come from the imported ElraTec R, while the two flags come from this app's
        // own R.
        ElraTec.init(
            ElraTecConfig(
                clientId = getString(R.string.elratec_client_id),
                sponsorFileName = getString(R.string.elratec_sponsors_filename),
                crestUrl = getString(R.string.elratec_club_crest_url),
                playerImagesUrl = getString(R.string.elratec_player_images_url),
                usesAppLogin = resources.getBoolean(com.cysanix.rugby.rfl.R.bool.elratecUsesAppLogin),
                requireCountryOnSignUp = resources.getBoolean(com.cysanix.rugby.rfl.R.bool.elratecRequireCountryOnSignUp),
                appVersionName = versionName,
                deviceId = deviceId
            ),
            this
        )

        NotificationTags.configure(
            NotificationTagsConfig(
                this, stage, getString(Strings.tagsBaseUrl), bridgeClientId,
                NotificationTagsCredentials(getString(Strings.tagsApiKey), getString(Strings.tagsRealm)), authToken
            )
        )
        // Comes after NotificationTags.configure, because it takes the device registry from the
        // configured NotificationTags.
        DeviceTagRegistrar(NotificationTags.getDeviceRegistry(), dispatchers).registerDefaultTags()

        // A push's deep link opens its screen through the splash, as a link from outside does; a
        // push with a web address only opens it there
        PushNotifications.setup(
            this, getString(Strings.deepLinkScheme), OneSignalHelper(this, getString(Strings.oneSignalAppId), dispatchers)
        ) {
            // setPackage limits the deep link's view intent to this app's own activities; the
            // handler returns true whatever the link is.
            PushNotifications.registerDeepLinkHandler { deepLink ->
                startActivity(deepLink.toViewIntent().setPackage(packageName))
                true
            }
            // A web link is opened through the splash screen's intent, which carries the URL.
            PushNotifications.registerWebLink { url -> startActivity(SplashActivity.createIntent(this, url)) }
        }
    }
}
