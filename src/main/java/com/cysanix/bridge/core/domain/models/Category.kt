/*
 * A category compared by value: two with equal id and name are equal.
 */
package com.cysanix.bridge.core.domain.models

data class Category(
    val id: String,
    val name: String?
)
