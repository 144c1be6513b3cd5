/*
 * Returns each stat item's own statType, the key the stats tab groups by.
 */
package app.garremex.stats

import com.cysanix.rugby.rfl.entities.StatItem
import com.cysanix.rugby.rfl.entities.StatType

object StatTypeSelector {
    fun statTypeOf(stat: StatItem): StatType  {
        return stat.statType
    }
}
