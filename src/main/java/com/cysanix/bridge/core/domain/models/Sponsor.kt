/*
 * Holds sponsor content as three optional strings: text, an image URL and a link.
 */
package com.cysanix.bridge.core.domain.models

data class Sponsor(
    val text: String?,
    val imageUrl: String?,
    val link: String?
)
