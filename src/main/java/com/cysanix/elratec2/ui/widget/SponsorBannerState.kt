/*
 * Holds nullable image, link and background-color strings for a sponsor banner's header and
 * footer.
 */
package com.cysanix.elratec2.ui.widget

data class SponsorBannerState(
    val headerImageUrl: String?,
    val headerLinkUrl: String?,
    val headerBackgroundColor: String?,
    val footerImageUrl: String?,
    val footerLinkUrl: String?,
    val footerBackgroundColor: String?
)
