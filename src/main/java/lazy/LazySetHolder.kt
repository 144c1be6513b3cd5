package lazy

import m0.r1_2
import m0.u_2

private val lazySetInstance = u_2.d(SetInitializer)
val lazySet: r1_2<Set<Any>?> get() = lazySetInstance

private object SetInitializer : () -> Set<Any>? {

    override fun invoke(): Set<Any>? = null
}
