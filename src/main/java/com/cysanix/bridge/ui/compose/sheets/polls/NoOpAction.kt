/*
 * Shared singleton action that does nothing when it is invoked.
 */
package com.cysanix.bridge.ui.compose.sheets.polls

private object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
