/*
 * Exposes a static composition local holding a nullable set, which reads as null when no provider
 * is present.
 */
package lazy

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

private val lazySetInstance = staticCompositionLocalOf(SetInitializer)
val lazySet: ProvidableCompositionLocal<Set<Any>?> get() = lazySetInstance

private object SetInitializer : () -> Set<Any>? {

    override fun invoke(): Set<Any>? = null
}
