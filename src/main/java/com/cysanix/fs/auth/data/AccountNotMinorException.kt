/*
 * Auth failure whose text both overrides errorMessage and reaches ElraTecAuthException's
 * constructor.
 */
package com.cysanix.fs.auth.data

class AccountNotMinorException(override val errorMessage: String) :
    ElraTecAuthException(errorMessage)
