/*
 * Reads a Retrofit response's error body as JSON into an ErrorResponse, giving null when it
 * cannot, and defines an error code constant.
 */
package com.cysanix.rugby.rfl.data

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import retrofit2.Response

fun parseErrorResponse(response: Response<*>): ErrorResponse? =
    try {
        val gson = Gson()
        val type = object : TypeToken<ErrorResponse>() {}.type
        gson.fromJson(response.errorBody()!!.charStream(), type)
    } catch (e: Throwable) {
        // Any Throwable, such as the exception from a missing error body or from malformed JSON,
        // yields null.
        null
    }

const val ERROR_SCREEN_NAME_EXISTS = "screen_name_exists"
