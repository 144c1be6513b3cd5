/*
 * Holds a rule's nullable type and text, built from the settings network model by copying both
 * fields unchanged.
 */
package rule

import com.cysanix.fs.settings.data.rules.network.model.RuleNetworkModel

class Rule(
    val type: String?,
    val text: String?
) {

    companion object Factory {

        fun fromNetwork(networkModel: RuleNetworkModel): Rule {
            return Rule(
                type = networkModel.type,
                text = networkModel.text
            )
        }
    }
}
