package com.cysanix.network2.core.models

import kotlinx.serialization.Serializable
import serializers.SafeListSerializer

/**
 * A generic model class to represent a data response from the network which contains [data] read through
 * [SafeListSerializer], together with [status] and [metadata] information.
 *
 * @param data The data returned from the network API response.
 * @param status A [String] representing the status of this response.
 * @param metadata Additional metadata returned with the response.
 */
@Serializable
data class MetaNetworkResponseSafeList<T, U>(
    @Serializable(with = SafeListSerializer::class) val data: List<T>,
    val status: String,
    val metadata: U
)
