/*
 * Turns a Retrofit response into either its body or a typed ApiException. requireBody throws what
 * parseError builds from the error JSON, and Conflict statuses go through createException, which
 * picks the exception type by error code.
 */
package app.errors

import app.net.http.HttpStatus
import app.net.http.HttpStatusCodes
import org.json.JSONObject
import retrofit2.Response
import java.util.Locale

fun <T> Response<T>.requireBody(): T =
    if (isSuccessful) requireNotNull(body()) {
        "Response body will always be present for successful calls"
    } else throw parseError()

private fun Response<*>.parseError(): ApiException {
    return try {
        val status = HttpStatusCodes.forCode(code())
        // A missing error body, invalid JSON or absent keys all land in the catch below, which
        // gives an ApiErrorException with the HTTP reason message.
        val errorJson = JSONObject(errorBody()!!.string())
        val errorCode = errorJson.getJSONObject("error").getString("code").lowercase(Locale.ENGLISH)
        val errorMessage = errorJson.getString("message")

        when (status) {
            HttpStatus.Conflict -> createException(errorCode, errorMessage)
            else -> ApiErrorException(errorMessage)
        }
    } catch (e: Throwable) {
        ApiErrorException(message())
    }
}

private fun createException(errorCode: String, errorMessage: String) = when {
    errorCode == "device_exists" -> {
        DeviceExistsException(errorMessage)
    }
    else -> ApiErrorException(errorMessage)
}
