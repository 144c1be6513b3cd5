/*
 * Groups sources by source system into a LinkedIdsParam of their ids.
 */
package bridge2

import com.cysanix.bridge.core.domain.models.BridgeSource
import com.cysanix.bridge.core.domain.models.LinkedIdsParam

fun List<BridgeSource>.groupSourceIds(): LinkedIdsParam? =
    try {
        filter { it.sourceSystem != null }
            .groupBy { it.sourceSystem!! }
            .mapValues { entry -> entry.value.mapNotNull { it.sourceSystemId } }
            .let { LinkedIdsParam(it, null) }
    } catch (e: Throwable) {
        // Any throwable yields null.
        null
    }
