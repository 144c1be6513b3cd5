/*
 * Converts values to and from JSON with a new Gson per call, reading JSON back untyped through a
 * TypeToken of Any.
 */
package app.tags.store

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

internal class GsonConverter {

    fun toJson(any: Any?): String? = Gson().toJson(any)

    fun fromJson(json: String?): Any? {
        val type = object : TypeToken<Any>() {}.type
        return Gson().fromJson(json, type)
    }
}
