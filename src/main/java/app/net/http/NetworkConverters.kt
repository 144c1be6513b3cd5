/*
 * Supplies one shared Retrofit converter factory that reads and writes application/json bodies
 * through a kotlinx.serialization Json parser.
 */
package app.net.http

import serialization.defaultJson
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Converter
import retrofit2.converter.kotlinx.serialization.asConverterFactory

object NetworkConverters {

    private val converterFactory: Converter.Factory =
        createConverterFactory(parser = defaultJson())

    fun getConverterFactory(): Converter.Factory = converterFactory

    /**
     * Kept apart from the shared instance so that a different Json configuration can get a factory
     * of its own.
     */
    internal fun createConverterFactory(parser: Json): Converter.Factory =
        parser.asConverterFactory("application/json".toMediaType())
}
