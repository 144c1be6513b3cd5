/*
 * Flags describing whether a screen is loading, failed or showing normal content.
 */
package com.cysanix.rugby.rfl.data.common

data class ViewState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val isNormal: Boolean = false
)
