package com.cysanix.rugby.rfl.domain

interface Competition {
    val compId: Int
    val compName: String
    /**
     * divisions is nullable, so null and an empty list must both be handled.
     */
    val divisions: List<Division>?
}
