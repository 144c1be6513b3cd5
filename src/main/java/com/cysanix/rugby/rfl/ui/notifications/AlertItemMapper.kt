/*
 * Converts notification alerts into toggle rows for NotificationAdapter, one row per alert and in
 * the same order.
 */
package com.cysanix.rugby.rfl.ui.notifications

import com.cysanix.rugby.rfl.ui.notifications.NotificationAdapter.ListItem

object AlertItemMapper {

    fun map(
        items: List<NotificationAlert>,
        onAlertChanged: (tagName: List<String>, isChecked: Boolean) -> Unit
    ): List<ListItem> {
        // Each row's callback captures that alert's tag names and passes them on with the new
        // switch state, so the caller knows which tags to update.
        return items.map { item ->
            when(item) {
                is NotificationAlert.Alert ->
                        ListItem.ToggleItem(
                            title = item.title,
                            description = item.description,
                            isChecked = item.isChecked,
                            onCheckedChanged = { isChecked -> onAlertChanged(item.tagNames, isChecked) })
            }
        }
    }


}
