package com.cysanix.network2.core.models

import kotlinx.serialization.Serializable

/**
 * A generic model class to represent a data response from the network.
 *
 * @param data The data returned from the network API response.
 * @param status A status message returned from the network API response.
 */
@Serializable
data class NetworkResponse<T>(val data: T, val status: String)
