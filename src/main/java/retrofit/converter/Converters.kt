/*
 * Turns a ConverterFactoryHost into a Retrofit Converter.Factory for contentType that serializes
 * through Serializer.Host.
 */
package retrofit.converter

import okhttp3.MediaType
import retrofit2.Converter
import serialformat.ConverterFactoryHost

fun ConverterFactoryHost.asConverterFactory(contentType: MediaType): Converter.Factory =
    SerializerConverterFactory(contentType, Serializer.Host(this))
