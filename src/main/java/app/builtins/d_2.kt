/*
 * Returns true only if lq.f_2.x accepts the descriptor and g() of its pq.c_2.k result is in c_2's
 * set. Otherwise it returns false.
 */
package app.builtins

fun c_2.a(classDescriptor: ip.e_2): Boolean {
    if (lq.f_2.x(classDescriptor)) {
        val builtInClass = pq.c_2.k(classDescriptor)
        if (b().contains(builtInClass?.g())) {
            return true
        }
    }
    return false
}
