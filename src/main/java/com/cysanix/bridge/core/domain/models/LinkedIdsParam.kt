/*
 * Holds linked ids per source system, plus an optional operator, and converts them to and from a
 * flat string of source:id1,id2 entries. Campaigns, forms and live blogs join entries with |,
 * while content and polls use ;. Each from* factory parses with the same delimiter that its
 * matching property writes.
 */
package com.cysanix.bridge.core.domain.models

data class LinkedIdsParam(
    val data: Map<String, List<String>>,
    val operator: BridgeLinkedIdsOperator? = null
) {

    /**
     * Gives each source system a single id. If a key repeats, toMap keeps the later pair.
     */
    constructor(
        operator: BridgeLinkedIdsOperator? = null,
        vararg pairs: Pair<String, String>
    ) : this(
        operator = operator,
        data = pairs.toMap().mapValues { listOf(it.value) }
    )

    /**
     * An empty map gives null. For example, {a=[1,2], b=[3]} with | gives a:1,2|b:3, and an empty
     * id list gives just a:.
     */
    internal fun getLinkedIdString(separator: String): String? {
        return if (data.isEmpty()) {
            null
        } else {
            data.map { (key, values) ->
                "$key:${values.joinToString(",")}"
            }.joinToString(separator)
        }
    }

    val campaignsLinkedIdString: String? get() = getLinkedIdString("|")
    val contentLinkedIdString: String? get() = getLinkedIdString(";")
    val formsLinkedIdString: String? get() = getLinkedIdString("|")
    val liveBlogsLinkedIdString: String? get() = getLinkedIdString("|")
    val pollsLinkedIdString: String? get() = getLinkedIdString(";")

    companion object {

        fun fromCampaignsLinkedIdString(
            value: String,
            operator: BridgeLinkedIdsOperator? = null
        ): LinkedIdsParam {
            return fromLinkedIdString(value, "|", operator)
        }

        fun fromContentLinkedIdString(
            value: String,
            operator: BridgeLinkedIdsOperator? = null
        ): LinkedIdsParam {
            return fromLinkedIdString(value, ";", operator)
        }

        fun fromFormsLinkedIdString(
            value: String,
            operator: BridgeLinkedIdsOperator? = null
        ): LinkedIdsParam {
            return fromLinkedIdString(value, "|", operator)
        }

        fun fromLiveBlogsLinkedIdString(
            value: String,
            operator: BridgeLinkedIdsOperator? = null
        ): LinkedIdsParam {
            return fromLinkedIdString(value, "|", operator)
        }

        fun fromPollsLinkedIdString(
            value: String,
            operator: BridgeLinkedIdsOperator? = null
        ): LinkedIdsParam {
            return fromLinkedIdString(value, ";", operator)
        }

        internal fun fromLinkedIdString(
            value: String,
            delimiter: String,
            operator: BridgeLinkedIdsOperator?
        ): LinkedIdsParam {
            // Parsing a:1,2|b:3 with | gives {a=[1,2], b=[3]}. A repeated source system keeps its
            // last segment, and parts after a second colon are dropped. A segment without a colon,
            // including empty input, throws during destructuring. The operator is never read from
            // the string.
            val data = value.split(delimiter).associate { sourceSystemLinkedIds ->
                val (sourceSystem, linkedIds) = sourceSystemLinkedIds.split(":")
                sourceSystem to linkedIds.split(",")
            }
            return LinkedIdsParam(data, operator)
        }
    }
}
