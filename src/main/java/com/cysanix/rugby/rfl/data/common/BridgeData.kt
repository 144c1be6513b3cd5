/*
 * Holds the article id used by the more menu, picked between two fixed values.
 */
package com.cysanix.rugby.rfl.data.common

object BridgeData {
    val moreMenuCCBArticleId: String
        get() = if ("prod".equals("prod")) {
            "37cfdf6f-8a01-42a4-b29d-dd96d35fafa7"
        } else {
            "770bcf36-f6e4-4593-a86e-30ee7323d7ac"
        }
}
