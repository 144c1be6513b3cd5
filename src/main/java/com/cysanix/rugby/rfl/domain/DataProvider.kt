/*
 * Two data providers, each carrying a lowercase parameterName string.
 */
package com.cysanix.rugby.rfl.domain

enum class DataProvider(val parameterName: String) {
    OPTA("opta"),
    FLUID("fluid")
}
