package com.cysanix.network2.core.models

import kotlinx.serialization.Serializable
import serializers.SafeListSerializer

/**
 * A generic model class to represent a list of data responses from the network.
 *
 * @param data A list of objects of type [T], read through [SafeListSerializer].
 * @param status A status message returned from the network API response.
 */
@Serializable
data class NetworkResponseSafeList<T>(
    @Serializable(with = SafeListSerializer::class) val data: List<T>,
    val status: String
)
