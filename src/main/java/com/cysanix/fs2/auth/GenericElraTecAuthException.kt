package com.cysanix.fs2.auth

/**
 * Fallback for unknown codes, unmatched statuses or an unreadable error body. Being internal,
 * outside callers see it only as ElraTecAuthException.
 */
internal class GenericElraTecAuthException(
    override val errorMessage: String
) : ElraTecAuthException(errorMessage)
