/*
 * Maps known auth error types to string resource ids for display. Several types share an id, and
 * any other type yields null, so callers must supply their own fallback text.
 */
package com.cysanix.fs.auth.data

import resources.StringRes

/**
 * For example, EmailAlreadyUsedException and AccountAlreadyExistsException both return
 * accountAlreadyExists, while ExpiredAccessTokenException returns null.
 */
fun ElraTecAuthException.getCustomErrorMessage(): Int? {
    return when (this) {
        is AccountAlreadyExistsException -> StringRes.accountAlreadyExists
        is ScreenNameAlreadyUsedException -> StringRes.screenNameAlreadyUsed
        is InvalidEmailException -> StringRes.invalidEmail
        is InvalidPasswordException -> StringRes.invalidPassword
        is BadCredentialsException -> StringRes.incorrectCredentials
        is AccountLockedException -> StringRes.accountLocked
        is MaxResetPasswordAttemptsException -> StringRes.maxResetPasswordAttempts
        is EmailAlreadyUsedException -> StringRes.accountAlreadyExists
        is BadClientCredentialsException -> StringRes.incorrectCredentials
        is IncorrectPasswordException -> StringRes.incorrectCredentials
        else -> null
    }
}
