/*
 * Fallback for unmapped codes, other statuses and unreadable error bodies.
 */
package com.cysanix.fs.auth.data

class GenericElraTecAuthException(override val errorMessage: String) : ElraTecAuthException(errorMessage)
