/*
 * Builds form blocks in two ways: from a content block that only refers to a form, or from a
 * fetched form whose fields, publish window and hero media are copied over.
 */
package bridge.mapper

import com.cysanix.bridge.core.domain.models.BridgeContentBlock
import com.cysanix.bridge.core.domain.models.BridgeForm
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.Sponsor
import app.util2.DateParser

/**
 * Form block mapping functions
 */
internal object FormBlockMapper {
    fun toFormBlock(block: BridgeContentBlock, clientId: String, sponsor: Sponsor?): ContentBlock.FormBlock? {
        // A block without formId yields null. Only the ids and sponsor are set here, so the other
        // fields keep the FormBlock defaults.
        return block.formId?.let { formId ->
            ContentBlock.FormBlock(
                clientId = clientId,
                id = block.id,
                formId = formId,
                sponsor = sponsor
            )
        }
    }

    /**
     * The form's id serves as both the block id and formId. Publish dates are parsed only when
     * present.
     */
    fun domainFormToBlock(domainForm: BridgeForm, sponsor: Sponsor?) = ContentBlock.FormBlock(
        clientId = domainForm.clientId,
        id = domainForm.id,
        formId = domainForm.id,
        title = domainForm.title,
        description = domainForm.description,
        publishFrom = domainForm.publishFrom?.let { DateParser.parseDateTime(it) },
        publishTo = domainForm.publishTo?.let { DateParser.parseDateTime(it) },
        theme = domainForm.theme,
        heroMedia = domainForm.heroMedia?.let { ArticleMapper.toHeroBlock(
            heroMedia = it,
            clientId = domainForm.clientId
        ) },
        sponsor = sponsor,
        trackingEnabled = domainForm.trackingEnabled
    )
}
