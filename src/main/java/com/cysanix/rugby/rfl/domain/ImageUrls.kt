package com.cysanix.rugby.rfl.domain

interface ImageUrls {
    /**
     * Both variants are non-null Strings, so callers need no null fallback.
     */
    val default: String
    val onDark: String
}
