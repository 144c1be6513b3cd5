package com.cysanix.rugby.rfl.ui.common

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.cysanix.rugby.rfl.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.cysanix.fs2.sso.ui.login.RedirectLoginSessionActivity
import com.cysanix.rugby.rfl.ui.main.MainActivity
import com.cysanix.rugby.rfl.ui.onboarding.OnboardingActivity
import com.cysanix.rugby.rfl.ui.splash.SplashActivity
import java.io.File
import java.util.concurrent.TimeUnit
import network.client.NetworkClientHolder
import network.client.SharedStandIn
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * The README's start command: the app under Robolectric from its real start, on the stand-in
 * server. App, then the launcher intent to SplashActivity, then wherever the app's own navigation
 * goes (onboarding's buttons are tapped) up to MainActivity; -Dstart.link=rfl://videos starts
 * again with that link, -Dstart.tab=Fixtures taps a bottom tab. Each screen reached is written to target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartHost {

    @Test
    fun start() {
        // a new user goes through onboarding; a link is opened by the returning user
        var main = launch { shot(it) }
        System.getProperty("start.link")?.let { link -> main = launch(link) { shot(it) } }
        System.getProperty("start.tab")?.let { tab(main, it) }
        shot(main)
    }

    companion object {
        /** The app's backends go to the stand-in server (set before App is made, cleared after). */
        @BeforeClass @JvmStatic
        fun standIn() {
            System.setProperty(NetworkClientHolder.STAND_IN_PROPERTY, SharedStandIn.server.url())
        }

        @AfterClass @JvmStatic
        fun done() {
            System.clearProperty(NetworkClientHolder.STAND_IN_PROPERTY)
        }

        private val tabs = mapOf(
            "Home" to R.id.navHome, "Fixtures" to R.id.navFixtures, "Tables" to R.id.navTables,
            "Predictor" to R.id.navPredictor, "More" to R.id.navMore
        )

        /** Starts the app from SplashActivity (with the link, if any) and follows it to MainActivity. */
        fun launch(link: String? = null, seen: (Activity) -> Unit = {}): MainActivity {
            val app = ApplicationProvider.getApplicationContext<App>()
            // The fan allows notifications when the system asks
            shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
            // a web link comes as a notification's does, to the splash
            var intent = link?.let { if (it.startsWith("http")) SplashActivity.createIntent(app, it) else Intent(Intent.ACTION_VIEW, Uri.parse(it)) }
                ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            while (true) {
                val activity = when (intent.component?.className ?: SplashActivity::class.java.name) {
                    SplashActivity::class.java.name -> Robolectric.buildActivity(SplashActivity::class.java, intent)
                    OnboardingActivity::class.java.name -> Robolectric.buildActivity(OnboardingActivity::class.java, intent)
                    else -> if (intent.component?.className != MainActivity::class.java.name) error("started $intent") else return Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { mains[it.get()] = it }.get().also { idle(); seen(it) }
                }.setup().get()
                idle()
                seen(activity)
                intent = waitForNext(app) {
                    if (activity is OnboardingActivity) activity.findViewById<View>(R.id.actionButton).performClick()
                    idle()
                    seen(activity)
                }
            }
        }

        /** [main] made again from its saved state, as on turning the device. */
        fun recreate(main: MainActivity): MainActivity {
            val controller = mains.getValue(main).recreate()
            return controller.get().also { mains[it] = controller; idle() }
        }

        fun tab(main: MainActivity, name: String) {
            main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = tabs.getValue(name)
            idle()
        }

        /** Runs the main looper until the app's background work settles, its clock going on (delays, frames). */
        fun idle() {
            repeat(10) {
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
                Thread.sleep(30)
            }
        }

        /** The texts a screen shows, of its views and its Compose nodes. */
        fun texts(view: View?): List<String> = when {
            view == null || !view.isShown -> emptyList()
            view is RootForTest -> nodes(view.semanticsOwner.unmergedRootSemanticsNode).flatMap { it.text() }
            view is TextView -> listOf(view.text.toString())
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }

        /** Taps what shows the text (a view or a Compose node) as a fan would; false if nothing shows it. */
        fun tap(view: View?, text: String): Boolean = when {
            view == null || !view.isShown -> false
            view is RootForTest -> nodes(view.semanticsOwner.unmergedRootSemanticsNode).firstOrNull { text in it.text() }
                ?.let { node -> generateSequence(node) { it.parent }.firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnClick)?.action } }
                ?.invoke() ?: false
            view is TextView && view.text.toString() == text -> generateSequence<View>(view) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
            view is ViewGroup -> (0 until view.childCount).any { tap(view.getChildAt(it), text) }
            else -> false
        }.also { idle() }

        private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

        private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

        private val mains = mutableMapOf<MainActivity, ActivityController<MainActivity>>()

        /** The browser of the SSO pages, which keeps their cookies (the web session). */
        private val browser = OkHttpClient.Builder().cookieJar(object : CookieJar {
            val kept = mutableListOf<Cookie>()
            override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
                kept.removeAll { old -> cookies.any { it.name == old.name } }
                kept += cookies.filter { it.expiresAt > System.currentTimeMillis() }
            }
            override fun loadForRequest(url: HttpUrl) = kept.filter { it.matches(url) }
        }).build()

        /** Signs in as the stand-in's sample account on the log-in page that [main] opened: the page's form. */
        fun signIn(main: MainActivity) = sso(main) { page ->
            val form = FormBody.Builder().add("username", "fan@example.com").add("password", "Touchline-1")
            for (name in listOf("client_id", "redirect_uri", "state", "code_challenge")) form.add(name, page.getQueryParameter(name)!!)
            Request.Builder().url(SharedStandIn.server.url() + "/oauth/authorize").post(form.build()).build()
        }

        /** Logs out on the log-out page that [main] opened. */
        fun signOut(main: MainActivity) = sso(main) { page -> Request.Builder().url(SharedStandIn.server.url() + page.encodedPath + "?" + page.encodedQuery).build() }

        /**
         * The SSO round trip that [main] started, as on a device: [main] pauses, the browser shows
         * the page and sends [request], its redirect comes back to the app, [main] gets the result
         * and resumes.
         */
        private fun sso(main: MainActivity, request: (Uri) -> Request) {
            mains.getValue(main).pause()
            val started = shadowOf(main).nextStartedActivityForResult
            val login = Robolectric.buildActivity(RedirectLoginSessionActivity::class.java, started.intent).setup()
            val page = shadowOf(login.get()).nextStartedActivity.data!!
            login.pause()
            val answer = browser.newCall(request(page)).execute()
            login.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(JSONObject(answer.body!!.string()).getString("redirect")))).resume()
            repeat(50) { if (!login.get().isFinishing) idle() }
            shadowOf(main).receiveResult(started.intent, shadowOf(login.get()).resultCode, shadowOf(login.get()).resultIntent)
            mains.getValue(main).resume()
            idle()
        }

        private fun waitForNext(app: App, step: () -> Unit): Intent {
            repeat(20) {
                shadowOf(app).nextStartedActivity?.let { return it }
                idle()
                step()
            }
            error("the app stopped before MainActivity")
        }

        private fun shot(activity: Activity) {
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val name = activity.supportName()
            File("target/screens").mkdirs()
            val file = File("target/screens/$name.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screen: $file")
        }

        private fun Activity.supportName(): String =
            (this as? MainActivity)?.supportFragmentManager?.primaryNavigationFragment?.javaClass?.simpleName
                ?: (this as? OnboardingActivity)?.supportFragmentManager?.fragments?.lastOrNull()?.javaClass?.simpleName
                ?: javaClass.simpleName
    }
}
