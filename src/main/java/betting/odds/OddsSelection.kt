/*
 * Immutable odds outcome built from its network model: fromNetwork copies each field one to one,
 * taking the decimal odds from the model's double-typed value.
 */
package betting.odds

import com.cysanix.fs.betting.data.network.model.OddsOutcomeNetworkModel

class OddsSelection(
    val id: String,
    val fractionalOdds: String,
    val decimalOdds: Double,
    val betslipUrl: String,
    val outcomeId: String,
    val marketId: String,
) {

    companion object {

        fun fromNetwork(networkModel: OddsOutcomeNetworkModel) =
            OddsSelection(
                id = networkModel.id,
                fractionalOdds = networkModel.fractionalOdds,
                decimalOdds = networkModel.decimalOddsDouble,
                betslipUrl = networkModel.betslipUrl,
                outcomeId = networkModel.outcomeId,
                marketId = networkModel.marketId,

                )
    }
}
