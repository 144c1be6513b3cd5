/*
 * Finds one BuiltInsLoader implementation through the JVM ServiceLoader and shares it through the
 * companion's a(). Callers then call the loader's a() with storage, module, package names and
 * filters.
 */
package app.builtins

import ip.g0_2
import ip.l0_2
import java.util.ServiceLoader
import yq.n_2

public interface BuiltInsLoader {

    public fun a(
        storageManager: n_2,
        moduleDescriptor: g0_2,
        packageFqNames: Iterable<*>,
        additionalClassPartsProvider: kp.c_2,
        platformDependentDeclarationFilter: kp.a_2,
        useFallback: Boolean
    ): l0_2?

    public companion object {
        // Resolved once, on first access. PUBLICATION mode may run the lookup on several threads
        // at once, but every caller gets the first stored result. Throws if no service entry is
        // found.
        private val b = lazy(LazyThreadSafetyMode.PUBLICATION) {
            ServiceLoader.load(BuiltInsLoader::class.java, BuiltInsLoader::class.java.classLoader)
                .firstOrNull()
                ?: throw IllegalStateException("No BuiltInsLoader implementation was found. Please ensure that the META-INF/services/ is not stripped from your application and that the Java virtual machine is not running under a security manager")
        }

        public fun a(): BuiltInsLoader = b.value
    }
}
