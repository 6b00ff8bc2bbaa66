/*
 * Contract both converters implement: decode a response body using a reflected target type.
 */
package app.net.convert

import evlazo.exception.ResponseException
import okhttp3.ResponseBody
import java.io.IOException
import java.lang.reflect.Type

interface ResponseConverter {
    @Throws(ResponseException::class, IOException::class)
    fun <T> convert(responseBody: ResponseBody, type: Type): T?
}
