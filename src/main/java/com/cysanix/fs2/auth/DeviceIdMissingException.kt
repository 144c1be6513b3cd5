package com.cysanix.fs2.auth

/**
 * Handled by any catch on ElraTecAuthException. The message text is passed straight through.
 */
class DeviceIdMissingException(override val errorMessage: String) :
    ElraTecAuthException(errorMessage)
