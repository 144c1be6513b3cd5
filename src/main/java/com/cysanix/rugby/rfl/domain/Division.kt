/*
 * Division fields: id, names, season and whether a table exists.
 */
package com.cysanix.rugby.rfl.domain

interface Division {
    val divId: Int
    val divName: String
    val seasonName: String
    val tableExists: Boolean
}
