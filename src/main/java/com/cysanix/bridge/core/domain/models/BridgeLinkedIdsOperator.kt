/*
 * How linked ids combine, carried optionally by LinkedIdsParam.
 */
package com.cysanix.bridge.core.domain.models

enum class BridgeLinkedIdsOperator {
    AND,
    OR
}
