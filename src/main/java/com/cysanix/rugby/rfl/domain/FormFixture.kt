/*
 * One Team.form entry: home flag, match id and nullable result.
 */
package com.cysanix.rugby.rfl.domain

interface FormFixture {
    val home: Boolean
    val matchId: Int
    val result: String?
}
