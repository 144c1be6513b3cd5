package com.cysanix.bridge.ui.compose.sheets.polls

/**
 * Default content type of a list item: none.
 */
object NullResultFunction : (Any?) -> Nothing? {
    /**
     * Returns null for every item, including null items.
     */
    override fun invoke(item: Any?): Nothing? = null
}
