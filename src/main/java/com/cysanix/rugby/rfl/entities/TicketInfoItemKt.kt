/*
 * String constants naming match and team source systems for two providers; Java reads them as
 * static fields of TicketInfoItemKt.
 */
@file:JvmName("TicketInfoItemKt")

package com.cysanix.rugby.rfl.entities

const val FLUID_MATCH_SOURCE_SYSTEM = "FLUID_RUGBY_LEAGUE_MATCH"
const val FLUID_TEAM_SOURCE_SYSTEM = "FLUID_RUGBY_LEAGUE_TEAM"
const val OPTA_MATCH_SOURCE_SYSTEM = "OPTA_RUGBY_LEAGUE_MATCH"
const val OPTA_TEAM_SOURCE_SYSTEM = "OPTA_RUGBY_LEAGUE_TEAM"
