/*
 * Lists the sections that match statistics are grouped under; each carries the string resource id
 * of its heading.
 */
package com.cysanix.rugby.rfl.entities

import androidx.annotation.StringRes
import app.res.Strings

enum class StatType(
    @StringRes val header: Int
) {
    KEYSTATS(Strings.keystats),
    ATTACK(Strings.attack),
    DEFENCE(Strings.defence),
    SCORING(Strings.scoring),
    PERFORMANCE(Strings.performance),
    KICKING(Strings.kicking)
}
