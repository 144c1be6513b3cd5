/*
 * The shared instance is built lazily on the first a() call. Each construction calls f(false)
 * unless createBuiltInsModule is false.
 */
package app.builtins

class DefaultBuiltIns(
    createBuiltInsModule: Boolean = true
) : g_2(
    yq.f_2("DefaultBuiltIns")
) {

    companion object {
        private val i: Lazy<DefaultBuiltIns> = lazy { DefaultBuiltIns() }
        fun a(): DefaultBuiltIns = i.value
    }

    init {
        if (createBuiltInsModule) {
            f(false)
        }
    }
}
