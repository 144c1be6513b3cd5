package com.cysanix.fs.auth.data

/**
 * Part of the ElraTecAuthException family, so base-type handlers receive it too.
 */
class UnsupportedGrantTypeException(override val errorMessage: String) : ElraTecAuthException(errorMessage)
