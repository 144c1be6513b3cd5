/*
 * Passes its errorMessage straight to ElraTecAuthException and adds no other state.
 */
package com.cysanix.fs.auth.data

class MinorAccountInvalidUsernameException(override val errorMessage: String) : ElraTecAuthException(errorMessage)
