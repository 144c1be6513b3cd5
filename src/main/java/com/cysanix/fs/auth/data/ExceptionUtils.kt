/*
 * Converts failed HTTP responses from the auth server into typed ElraTecAuthException subclasses.
 * handleElraTecServerResponse wraps a Single of Retrofit responses, passes successful bodies
 * through and throws the result of toException otherwise. toException reads the status code and
 * parses the JSON error body for error.code and a top-level message. It then dispatches by status
 * to one of four per-status lookup tables. Unlisted statuses or codes become
 * GenericElraTecAuthException, and any failure while reading or parsing gives
 * GenericElraTecAuthException with the HTTP status message.
 */
package com.cysanix.fs.auth.data

import io.reactivex.Single
import java.util.Locale
import org.json.JSONObject
import retrofit2.Response
import app.net.http.HttpStatus
import app.net.http.HttpStatusCodes

/**
 * Non-2xx responses are thrown as the ElraTecAuthException built by toException; successful ones
 * yield their body.
 */
internal fun <T : Any> handleElraTecServerResponse(response: Single<Response<T>>): Single<T> {
    // Throwing inside map makes the Single emit onError with the mapped exception instead of a
    // value.
    return response.map { response ->
        if (!response.isSuccessful) {
            throw response.toException()
        }
        // A successful response with a null body throws NullPointerException here, which the
        // Single also emits as an error.
        return@map response.body()!!
    }
}

/**
 * Handles 400 codes. A code not listed here, or listed only under another status, becomes
 * GenericElraTecAuthException with the server message.
 */
private fun handleHttpBadRequest(errorCode: String, errorMessage: String): ElraTecAuthException =
        when (errorCode) {
            "invalid_redirect_uri" -> InvalidRedirectException(errorMessage)
            "refresh_token_wrong_client" -> WrongClientForRefreshTokenException(errorMessage)
            "email_invalid" -> InvalidEmailException(errorMessage)
            "access_token_expired" -> ExpiredAccessTokenException(errorMessage)
            "minor_username_invalid" -> MinorAccountInvalidUsernameException(errorMessage)
            "error_validation" -> ValidationErrorException(errorMessage)
            "minor_age_invalid" -> MinorAccountInvalidAgeException(errorMessage)
            "refresh_token_invalid" -> InvalidRefreshTokenException(errorMessage)
            "refresh_token_malformed" -> MalformedRefreshTokenException(errorMessage)
            "account_verified" -> AccountAlreadyVerifiedException(errorMessage)
            "invalid_grant" -> InvalidGrantException(errorMessage)
            "invalid_scope" -> InvalidScopeException(errorMessage)
            "screen_name_exists" -> ScreenNameAlreadyUsedException(errorMessage)
            "invalid_authorization_code" -> InvalidAuthorizationCodeException(errorMessage)
            "unsupported_response_type" -> UnsupportedResponseTypeException(errorMessage)
            "refresh_token_expired" -> ExpiredRefreshTokenException(errorMessage)
            "language_invalid" -> InvalidLanguageException(errorMessage)
            "device_id_missing" -> DeviceIdMissingException(errorMessage)
            "code_required" -> MissingCodeException(errorMessage)
            "bad_credentials" -> BadCredentialsException(errorMessage)
            "account_exists" -> AccountAlreadyExistsException(errorMessage)
            "password_invalid" -> InvalidPasswordException(errorMessage)
            "email_same" -> EmailSameException(errorMessage)
            "email_used" -> EmailAlreadyUsedException(errorMessage)
            "access_token_malformed" -> MalformedAccessTokenException(errorMessage)
            "grant_type_unsupported" -> UnsupportedGrantTypeException(errorMessage)
            "minor_account_verified" -> MinorAccountAlreadyVerifiedException(errorMessage)
            "error_form" -> FormErrorException(errorMessage)
            "error_json" -> JSONErrorException(errorMessage)
            "access_token_invalid" -> InvalidAccessTokenException(errorMessage)
            "client_id_required" -> MissingClientIdException(errorMessage)
            "user_id_invalid" -> InvalidUserIdException(errorMessage)
            "code_invalid" -> InvalidCodeException(errorMessage)
            "invalid_request" -> InvalidRequestException(errorMessage)
            else -> GenericElraTecAuthException(errorMessage)
        }

/**
 * Handles 403 codes. The code max_reset_email maps to MaxResetPasswordAttemptsException, and any
 * other code falls back to GenericElraTecAuthException.
 */
private fun handleHttpForbidden(errorCode: String, errorMessage: String): ElraTecAuthException =
        when (errorCode) {
            "max_minor_verification_email" -> MaxMinorVerificationEmailAttemptsException(errorMessage)
            "minor_verify_email" -> MinorCannotVerifyEmailException(errorMessage)
            "minor_change_email" -> MinorCannotChangeEmailException(errorMessage)
            "max_verification_email" -> MaxVerificationEmailAttemptsException(errorMessage)
            "minor_reset_password" -> MinorCannotResetPasswordException(errorMessage)
            "account_not_minor" -> AccountNotMinorException(errorMessage)
            "minor_change_password" -> MinorCannotChangePasswordException(errorMessage)
            "max_reset_email" -> MaxResetPasswordAttemptsException(errorMessage)
            else -> GenericElraTecAuthException(errorMessage)
        }

/**
 * Handles 404 codes. Only user_not_found and client_not_found get their own types.
 */
private fun handleHttpNotFound(errorCode: String, errorMessage: String): ElraTecAuthException =
        when {
            errorCode == "user_not_found" -> UserNotFoundException(errorMessage)
            errorCode == "client_not_found" -> ClientNotFoundException(errorMessage)
            else -> GenericElraTecAuthException(errorMessage)
        }

/**
 * Handles 401 codes. client_id_missing here and client_id_required under 400 both yield
 * MissingClientIdException.
 */
private fun handleHttpUnauthorized(errorCode: String, errorMessage: String): ElraTecAuthException =
        when (errorCode) {
            "password_incorrect" -> IncorrectPasswordException(errorMessage)
            "invalid_client" -> InvalidClientException(errorMessage)
            "invalid_origin" -> InvalidOriginException(errorMessage)
            "grant_type_missing" -> MissingGrantTypeException(errorMessage)
            "bad_client_credentials" -> BadClientCredentialsException(errorMessage)
            "account_locked" -> AccountLockedException(errorMessage)
            "grant_type_unauthorized" -> UnauthorizedGrantTypeException(errorMessage)
            "client_id_missing" -> MissingClientIdException(errorMessage)
            else -> GenericElraTecAuthException(errorMessage)
        }

/**
 * Expects a body shaped like {"error":{"code":...},"message":...}. The code is lowercased with
 * Locale.ENGLISH so locale-specific casing cannot change it, so "EMAIL_USED" still matches
 * email_used.
 */
internal fun <T> Response<T>.toException(): ElraTecAuthException {
    try {
        val httpStatus = HttpStatusCodes.forCode(code())
        // string() consumes the body, so it cannot be read again afterwards. A null error body
        // throws here and is handled by the catch below.
        val data = errorBody()?.string()!!
        // A body that is not JSON, such as an HTML error page, makes JSONObject throw, and the
        // catch handles that too.
        val errorJSON = JSONObject(data)

        // getJSONObject and getString throw JSONException when error, code or message is missing,
        // which also ends in the catch.
        val errorCode = errorJSON.getJSONObject("error").getString("code").lowercase(Locale.ENGLISH)
        val errorMessage = errorJSON.getString("message")

        // Dispatch is by status first, so the same code can map differently. For example,
        // client_id_missing under 400 becomes GenericElraTecAuthException, and a 500 keeps the
        // server message in a generic exception.
        return when (httpStatus) {
            HttpStatus.BadRequest -> handleHttpBadRequest(errorCode, errorMessage!!)
            HttpStatus.Forbidden -> handleHttpForbidden(errorCode, errorMessage!!)
            HttpStatus.NotFound -> handleHttpNotFound(errorCode, errorMessage!!)
            HttpStatus.Unauthorized -> handleHttpUnauthorized(errorCode, errorMessage!!)
            else -> GenericElraTecAuthException(errorMessage!!)
        }
    } catch (e: Throwable) {
        // Falls back to the HTTP status message, so callers always receive a ElraTecAuthException
        // rather than a parse error.
        return GenericElraTecAuthException(message())
    }
}
