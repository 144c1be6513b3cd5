/*
 * Holds header and footer sponsor images, links and colours, read from the sponsor JSON files;
 * every field defaults to null.
 */
package com.cysanix.elratec2.data.sponsor

/**
 * Header and footer images each have an outside-GBIE variant, and only the footer has a deep link.
 */
class SponsorModel(
    val headerImage: String? = null,
    val headerImageOutsideGBIE: String? = null,
    val headerLink: String? = null,
    val headerBackgroundColour: String? = null,
    val footerImage: String? = null,
    val footerImageOutsideGBIE: String? = null,
    val footerLink: String? = null,
    val footerDeepLink: String? = null,
    val footerBackgroundColour: String? = null
)
