/*
 * Adds an isUndefined check on Size.
 */
package app.size

/**
 * The check uses equals, so any Size whose two sides are both Undefined matches, not only the
 * shared UNDEFINED instance.
 */
fun Size.isUndefined() = this == Size.UNDEFINED
