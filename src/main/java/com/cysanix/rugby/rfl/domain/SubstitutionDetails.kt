/*
 * Substitution pair of outgoing and incoming players, each possibly null.
 */
package com.cysanix.rugby.rfl.domain

interface SubstitutionDetails {
    val playerSubOff: PlayerDetails?
    val playerSubOn: PlayerDetails?
}
