package com.cysanix.bridge.core.domain.models

import serialization.DefaultEnumSerializer

/**
 * Used to add [BridgeContentType.UNKNOWN] as a default fallback
 */
object BridgeContentTypeSerializer : DefaultEnumSerializer<BridgeContentType>(BridgeContentType.values(), BridgeContentType.UNKNOWN)
