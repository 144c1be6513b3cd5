package com.cysanix.rugby.rfl.domain

interface ImageUrls {
    /**
     * Either variant may be null, so callers need a fallback.
     */
    val default: String?
    val onDark: String?
}
