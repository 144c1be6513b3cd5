/*
 * One notification toggle: title and description string resources, its subscription tag names and
 * checked state.
 */
package com.cysanix.rugby.rfl.ui.notifications

import androidx.annotation.StringRes

sealed class NotificationAlert {
    data class Alert(
        @StringRes val title: Int,
        @StringRes val description: Int,
        val tagNames: List<String>,
        val isChecked: Boolean,
    ) : NotificationAlert()
}
