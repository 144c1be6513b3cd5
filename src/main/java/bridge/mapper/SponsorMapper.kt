package bridge.mapper

import com.cysanix.bridge.core.domain.models.BridgeSponsor
import com.cysanix.bridge.core.domain.models.Sponsor

object SponsorMapper {
    /**
     * A missing sponsor maps to null; the link of the sponsor is its linkUrl.
     */
    fun BridgeSponsor?.toSponsor(): Sponsor? = this?.let {
        Sponsor(
            text = it.text,
            imageUrl = it.imageUrl,
            link = it.linkUrl
        )
    }

    @JvmName("sponsorOf")
    fun toSponsor(sponsor: BridgeSponsor?): Sponsor? = sponsor.toSponsor()
}
