package app.core

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Base of the app's activities, as a Hilt base is: the activity's component, its member injection
 * once it has a context, that of the screens on app.core's bases as they attach, and the
 * view-model factory that `by viewModels()` of the activity and its screens needs.
 */
abstract class BaseActivity : AppCompatActivity(), GeneratedComponentManagerHolder {

    private val componentManager by lazy { ActivityComponentManager(this) }

    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    private var injected = false

    private val screenInjection = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
            if (f is BaseFragment || f is BaseDialogFragment) {
                val builder = (generatedComponent() as FragmentComponentManager.FragmentComponentBuilderEntryPoint)
                    .fragmentComponentBuilder()
                (builder.fragment(f).build() as FragmentComponent).inject(f)
            }
        }
    }

    init {
        addOnContextAvailableListener { inject() }
    }

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    private fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as ActivityComponent).inject(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before the fragment manager restores its screens
        supportFragmentManager.registerFragmentLifecycleCallbacks(screenInjection, true)
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentManager<*>) {
            savedStateHandleHolder = componentManager.savedStateHandleHolder.also {
                if (it.isInvalid) it.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        savedStateHandleHolder?.clear()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /** Called when the fan has signed in. */
    open fun onUserLoggedIn() {
    }
}
