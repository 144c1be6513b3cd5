/*
 * Describes a REQUEST event for a form being shown, under source system FORMS. When a campaign id
 * is given, the campaign becomes its PROMOBLOCKS parent. The FACTORY companion builds it only for
 * forms with tracking enabled. Equality and hashing combine formId and campaignId, so one form
 * under two campaigns gives two distinct events.
 */
package app.analytics.events

import com.cysanix.analytics.core.domain.models.Event
import com.cysanix.analytics.core.domain.models.EventType
import com.cysanix.bridge.core.domain.models.ContentBlock

class FormImpressionEvent(
    private val formId: String,
    private val campaignId: String?,
) : Event() {

    override val campaignCodes = null

    override val externalId = null

    override val metadata = null

    override val sourceSystemId get() = formId

    override val eventType get() = EventType.REQUEST

    override val sourceSystem get() = "FORMS"

    override val parentSourceSystemId get() = campaignId

    /**
     * Set exactly when campaignId is, so a parent id never appears without its parent system.
     */
    override val parentSourceSystem get() = if (campaignId != null) "PROMOBLOCKS" else null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FormImpressionEvent) return false

        if (formId != other.formId) return false
        if (campaignId != other.campaignId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = formId.hashCode()
        // A null campaignId contributes 0, which keeps this in line with equals, where two null
        // ids compare equal.
        result = 31 * result + (campaignId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FormImpressionAnalyticsEvent(formId=$formId, campaignId=$campaignId)"
    }

    companion object FACTORY {
        fun create(form: ContentBlock.FormBlock, campaignId: String?): FormImpressionEvent? {
            if (form.trackingEnabled) return FormImpressionEvent(form.formId, campaignId)
            return null
        }
    }

}
