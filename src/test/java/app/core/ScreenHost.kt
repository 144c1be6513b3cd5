package app.core

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.SnackbarContentLayout
import java.lang.reflect.Proxy
import navigation.AboutNavigator
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/**
 * The tests' stand-in for the app's main activity: hosts one screen, makes its view models with
 * the factory given, and keeps each call the screen makes on its navigator ("openUrl(https://...)").
 */
class ScreenHost : AppCompatActivity(), AboutNavigator.Host {
    val navigatorCalls = mutableListOf<String>()
    var viewModels: ViewModelProvider.Factory? = null

    override val navigator = Proxy.newProxyInstance(
        AboutNavigator::class.java.classLoader, arrayOf(AboutNavigator::class.java)
    ) { proxy, method, args ->
        if (method.declaringClass == Any::class.java) {
            when (method.name) {
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args[0]
                else -> "navigator"
            }
        } else {
            navigatorCalls.add(method.name + args.orEmpty().joinToString(",", "(", ")"))
            null
        }
    } as AboutNavigator

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModels ?: super.defaultViewModelProviderFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(com.cysanix.rugby.rfl.R.style.Theme_MaterialComponents_Light_NoActionBar)
        super.onCreate(savedInstanceState)
    }

    /** The text of the snackbar shown last, or null. */
    fun snackbarText(): String? =
        views(window.decorView).filterIsInstance<SnackbarContentLayout>().lastOrNull()?.messageView?.text?.toString()

    companion object {
        /** Shows the fragment in a new host whose view models come from the factory. */
        fun <F : Fragment> show(fragment: F, viewModels: ViewModelProvider.Factory): ScreenHost {
            val host = Robolectric.buildActivity(ScreenHost::class.java).setup().get()
            host.viewModels = viewModels
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            ShadowLooper.idleMainLooper()
            return host
        }

        fun views(view: View): List<View> =
            listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

        /** Runs the main looper until the condition holds (the screens load on background threads). */
        fun waitUntil(condition: () -> Boolean) {
            val end = System.currentTimeMillis() + 10_000
            while (!condition()) {
                check(System.currentTimeMillis() < end) { "timed out" }
                ShadowLooper.idleMainLooper()
                Thread.sleep(10)
            }
        }
    }
}
