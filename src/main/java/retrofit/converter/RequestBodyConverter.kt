/*
 * Retrofit request converter. Each value, including null, goes with the content type and saver to
 * serializer.serialize, and the RequestBody it builds is returned as is.
 */
package retrofit.converter

import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Converter
import serialformat.Saver

class RequestBodyConverter(
    private val contentType: MediaType,
    private val saver: Saver,
    private val serializer: Serializer
) : Converter<Any?, RequestBody> {

    override fun convert(value: Any?): RequestBody {
        return serializer.serialize(contentType, saver, value)
    }

}
