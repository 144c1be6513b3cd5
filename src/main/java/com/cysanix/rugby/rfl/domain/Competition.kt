package com.cysanix.rugby.rfl.domain

interface Competition {
    val compId: Int
    val compName: String
    /**
     * divisions is never null; a competition without divisions has an empty list.
     */
    val divisions: List<Division>
}
