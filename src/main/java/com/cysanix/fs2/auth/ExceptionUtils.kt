/*
 * Turns auth server error responses into typed ElraTecAuthException subclasses. Four private
 * tables, one per HTTP status (400, 401, 403, 404), map a lowercased error code to a class, and
 * fall back to GenericElraTecAuthException carrying the server's message. A private Response
 * extension parses the JSON error body and picks the table by status. handleElraTecServerResponse
 * returns a successful body or throws.
 */
package com.cysanix.fs2.auth

import app.net.http.HttpStatus
import app.net.http.HttpStatusCodes
import com.cysanix.fs.auth.data.toException as toElraTecException
import retrofit2.Response
import java.util.Locale

/**
 * Codes for 400 responses. Keys must be lowercase because the code is lowercased before matching.
 * An unknown code becomes GenericElraTecAuthException carrying the server's message.
 */
private fun handleHttpBadRequest(
    errorCode: String,
    errorMessage: String
): ElraTecAuthException =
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
 * Codes for 403 responses: limits on repeated verification or reset emails, and actions refused
 * for minor accounts. The code max_reset_email yields MaxResetPasswordAttemptsException. An
 * unknown code falls back to GenericElraTecAuthException with the server's message.
 */
private fun handleHttpForbidden(
    errorCode: String,
    errorMessage: String
): ElraTecAuthException =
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
 * Codes for 404 responses. Only user_not_found and client_not_found get their own type; every
 * other code becomes GenericElraTecAuthException.
 */
private fun handleHttpNotFound(
    errorCode: String,
    errorMessage: String
): ElraTecAuthException =
    when (errorCode) {
        "user_not_found" -> UserNotFoundException(errorMessage)
        "client_not_found" -> ClientNotFoundException(errorMessage)
        else -> GenericElraTecAuthException(errorMessage)
    }

/**
 * Codes for 401 responses. client_id_missing here and client_id_required under 400 both produce
 * MissingClientIdException, so that type alone does not tell the two statuses apart.
 */
private fun handleHttpUnauthorized(
    errorCode: String,
    errorMessage: String
): ElraTecAuthException =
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
 * Returns the body of a 2xx response; any other status throws a ElraTecAuthException built from
 * the error body.
 */
fun <T> handleElraTecServerResponse(response: Response<T>): T =
    if (response.isSuccessful) {
        // A successful response with a null body throws IllegalArgumentException, not a
        // ElraTecAuthException.
        requireNotNull(response.body()) { "Response body will always be present for successful calls" }
    } else {
        // toElraTecException is the import alias declared at the top of the file, so this call
        // resolves to that imported function, not to the private toException extension below.
        throw response.toElraTecException()
    }

// Any failure while reading the error body falls back to the HTTP status message.
private fun <T> Response<T>.toException(): ElraTecAuthException =
    try {
        // The status is resolved first. Anything thrown from here on lands in the catch below and
        // becomes a generic exception.
        val httpStatus = HttpStatusCodes.forCode(code())
        // A null error body makes !! throw NullPointerException, which the catch below handles.
        // string() reads the body to its end, and an OkHttp body can be read only once.
        val errorBody = this.errorBody()!!.toJSONObject()
        // A missing error object or code throws JSONException. Locale.ENGLISH keeps case mapping
        // fixed across device locales, e.g. ACCOUNT_LOCKED becomes account_locked even under a
        // Turkish locale.
        val errorCode =
            errorBody.getJSONObject("error").getString("code").lowercase(Locale.ENGLISH)
        // The message comes from the top level, not from inside error, so the expected shape is
        // {"error":{"code":...},"message":...}.
        val errorMessage = errorBody.getString("message")
        // The status picks the table, so a code is recognized only under its own status. For
        // example, user_not_found sent with 400 misses the 400 table and yields
        // GenericElraTecAuthException.
        when (httpStatus) {
            HttpStatus.BadRequest -> handleHttpBadRequest(errorCode, errorMessage)
            HttpStatus.Unauthorized -> handleHttpUnauthorized(errorCode, errorMessage)
            HttpStatus.Forbidden -> handleHttpForbidden(errorCode, errorMessage)
            HttpStatus.NotFound -> handleHttpNotFound(errorCode, errorMessage)
            else -> GenericElraTecAuthException(errorMessage)
        }
    } catch (t: Throwable) {
        // message() is the response's HTTP reason phrase. Catching Throwable routes every parse
        // failure here.
        GenericElraTecAuthException(message())
    }
