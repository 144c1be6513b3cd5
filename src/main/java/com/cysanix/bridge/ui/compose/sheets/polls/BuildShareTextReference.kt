/*
 * Binds a Context to buildShareText so callers pass only the selected title.
 */
package com.cysanix.bridge.ui.compose.sheets.polls

import android.content.Context

private class BuildShareTextReference(
    private val context: Context,
) : (String) -> String {
    override fun invoke(selectedTitle: String): String {
        return buildShareText(context, selectedTitle)
    }
}
