/*
 * Turns a domain Event into an ApiEvent, copying every field across in constructor order.
 */
package analytics.mapper

import com.cysanix.analytics.core.data.models.ApiEvent
import com.cysanix.analytics.core.domain.models.Event
import java.util.UUID

internal object ApiEventMapper {

    fun Event.toApiEvent(): ApiEvent = ApiEvent(
        UUID.randomUUID().toString(),
        eventType,
        createdTimestamp,
        sentTimestamp,
        deviceId,
        appVersion,
        sourceSystem,
        sourceSystemId,
        externalId,
        campaignCodes,
        metadata,
        parentSourceSystem,
        parentSourceSystemId
    )
}
