package app.builtins

object c_2 {

    // Class ids of the primitive type names plus three further built-in names
    private val b: Set<hq.b_2> = (
            h_2.B.map { j_2.c(it) } +
                    j_2.a_2.h.l() +
                    j_2.a_2.j.l() +
                    j_2.a_2.s.l()
            ).mapTo(LinkedHashSet()) { hq.b_2.m(it) }

    /**
     * a() and b() return the same set. The LinkedHashSet keeps insertion order.
     */
    fun a(): Set<hq.b_2> = b

    fun b(): Set<hq.b_2> = b

}
