package com.cysanix.fs.auth.data

/**
 * Server-reported "error_json" on 400; local parse failures give GenericElraTecAuthException.
 */
class JSONErrorException(override val errorMessage: String) : ElraTecAuthException(errorMessage)
