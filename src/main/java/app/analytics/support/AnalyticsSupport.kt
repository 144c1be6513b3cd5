/*
 * Gives any AnalyticsHost a getInbox call returning NotificationItem.getInstance().
 */
package app.analytics.support

fun AnalyticsHost.getInbox(): NotificationItem {
    return NotificationItem.getInstance()
}
