/*
 * Converts a response body into the requested type with a single Gson pass. It throws
 * ResponseException when the conversion result is null.
 */
package app.net.convert

import evlazo.exception.ResponseException
import okhttp3.ResponseBody
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.lang.reflect.Type

//只做一次gson解析
class GsonBodyConverter(
    private var gsonConverterFactory: GsonConverterFactory? = null
) : ResponseConverter {
    private val _gsonConverterFactory: GsonConverterFactory
        get() {
            // The first access creates a default factory and stores it in the constructor field,
            // so later calls reuse that same instance.
            return gsonConverterFactory ?: GsonConverterFactory.create().apply { gsonConverterFactory = this }
        }

    @Throws(ResponseException::class, IOException::class)
    override fun <T> convert(responseBody: ResponseBody, type: Type): T? {
        return _gsonConverterFactory.responseBodyConverter(
            type,
            null,
            null
        )?.convert(responseBody) as? T
            ?: throw ResponseException("response is nul")
    }
}
