/*
 * One-off notification screen events; SaveErrorEvent marks a failed save and is shown as a
 * snackbar.
 */
package com.cysanix.rugby.rfl.ui.notifications

sealed class NotificationEvent {
    object SaveErrorEvent : NotificationEvent()
}
