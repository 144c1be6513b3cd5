package app.net.http

import jsonconfig.defaultJson
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Converter

val converterFactory: Converter.Factory =
    createConverterFactory(parser = defaultJson())

/**
 * Pairs the given parser with the application/json media type.
 */
internal fun createConverterFactory(parser: Json): Converter.Factory =
    ml.c_2.a(parser, "application/json".toMediaType())
