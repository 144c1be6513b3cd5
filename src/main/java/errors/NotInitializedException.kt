package errors

/** Thrown by notification.NotificationTags when a call comes before its helper has been set up. */
class NotInitializedException : IllegalStateException("NotificationTags is not set up yet")
