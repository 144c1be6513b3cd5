/*
 * Match official in Fixture.officials, with nullable name and role.
 */
package com.cysanix.rugby.rfl.domain

interface Official {
    val name: String?
    val role: String?
}
