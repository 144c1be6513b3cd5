/*
 * Describes an OPEN event for a form under source system FORMS, with no parent, external id,
 * metadata or campaign codes. FACTORY.create builds it and returns null when the form's tracking
 * is off. Identity rests on formId alone, so two opens of one form compare equal.
 */
package app.analytics.events

import com.cysanix.analytics.core.domain.models.Event
import com.cysanix.analytics.core.domain.models.EventType
import com.cysanix.bridge.core.domain.models.ContentBlock

class FormOpenEvent(
    private val formId: String,
) : Event() {

    override val campaignCodes = null

    override val eventType get() = EventType.OPEN

    override val externalId = null

    override val metadata = null

    override val parentSourceSystem = null

    override val parentSourceSystemId = null

    override val sourceSystem get() = "FORMS"

    override val sourceSystemId get() = formId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FormOpenEvent) return false

        if (formId != other.formId) return false

        return true
    }

    override fun hashCode(): Int {
        return formId.hashCode()
    }

    override fun toString(): String {
        // The text uses the label FormOpenAnalyticsEvent, not the class name.
        return "FormOpenAnalyticsEvent(formId=$formId)"
    }

    companion object FACTORY {
        fun create(form: ContentBlock.FormBlock): FormOpenEvent? {
            if (form.trackingEnabled) return FormOpenEvent(form.formId)
            return null
        }
    }

}
