/*
 * Reads a whole response body as text and parses it; invalid JSON throws JSONException.
 */
package com.cysanix.fs2.auth

import okhttp3.ResponseBody
import org.json.JSONObject

fun ResponseBody.toJSONObject(): JSONObject {
    return JSONObject(string())
}
