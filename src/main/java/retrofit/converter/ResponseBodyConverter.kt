/*
 * Retrofit response converter. It hands each ResponseBody and the loader to serializer.deserialize
 * and returns the result, which may be null.
 */
package retrofit.converter

import okhttp3.ResponseBody
import retrofit2.Converter
import serialformat.Loader

class ResponseBodyConverter(
    private val loader: Loader,
    private val serializer: Serializer
) : Converter<ResponseBody, Any> {

    override fun convert(value: ResponseBody): Any? {
        return serializer.deserialize(loader, value)
    }

}
