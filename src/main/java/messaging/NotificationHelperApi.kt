package messaging

import com.cysanix.notification.core.models.DeepLink

/**
 * A push provider as notification.NotificationTags drives it; OneSignalHelper is the one the app has.
 */
interface NotificationHelperApi {
    fun setup(action: (() -> Unit)?)
    fun addOnUserChangedCallback(callback: (String?) -> Unit)
    fun registerDeepLinkHandler(handler: (DeepLink) -> Boolean)
    fun registerWebLink(action: (String) -> Unit)
    fun addTag(key: String, value: String?, callback: ((Boolean) -> Unit)? = null)
}
