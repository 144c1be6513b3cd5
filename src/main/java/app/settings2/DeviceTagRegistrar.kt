/*
 * Schedules a fixed set of notification tags for registration, all enabled, on a background
 * coroutine, but skips this when the repository's current tags show they are already set up. Only
 * the last tag's name is checked, so the final entry in the list acts as the marker and its
 * position matters. The scope's SupervisorJob keeps one failed launch from cancelling the scope.
 */
package app.settings2

import app.tags.store.TagRepository
import app.util2.DispatcherProvider
import com.cysanix.notification.tags.core.NotificationTags
import com.cysanix.notification.tags.core.data.models.DeviceTag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

class DeviceTagRegistrar(
    private val tagsMediator: TagRepository,
    private val dispatchers: DispatcherProvider
) {
    private val scope = CoroutineScope(SupervisorJob() + dispatchers.io)

    /**
     * Register default tags if not already set up.
     */
    fun registerDefaultTags() {
        val deviceTags = listOf(
            "tickets",
            "merchandise",
            "rlwc_rfl_content",
            "matchday_information",
            "community_content",
            "participation",
            "games_competitions_and_benefits",
        ).map {
            DeviceTag(it, true, null)
        }
        scope.launch(dispatchers.io + Serializer.context) {
            val alertTags = withContext(dispatchers.default) {
                // first() takes only the current emission and then stops collecting, so this runs
                // once and does not keep watching for changes.
                tagsMediator.getTags().first()
            }
            // Example: if the stored tags include "games_competitions_and_benefits", nothing is
            // scheduled, whatever the other tags hold.
            val hasSetUpTags = alertTags.any { alertItem ->
                alertItem.name == deviceTags.last().name
            }
            if (!hasSetUpTags) {
                NotificationTags.scheduleWork(tags = deviceTags)
            }
        }
    }
}
