package com.cysanix.rugby.rfl.ui.match.newmatchcentre

import app.res.Strings
import com.cysanix.rugby.rfl.entities.TabItem

/** The two tabs of the line-ups: the home side's players, then the away side's. */
object HomeLineupsTab : TabItem(Strings.lineupsHome)

object AwayLineupsTab : TabItem(Strings.lineupsAway)
