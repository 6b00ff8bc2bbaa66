/*
 * Decodes a body as a genericResponseClass envelope and runs the optional validator on the whole
 * envelope. It then returns either the envelope itself or only its data. The requested type
 * decides which one: a parameterized type whose raw type is the envelope class is decoded as-is.
 * Any other type is wrapped together with the envelope class first.
 */
package app.net.convert

import com.ch999.lib.evlazo.response.GenericResponse
import com.ch999.lib.evlazo.response.ResponseValidator
import evlazo.exception.ResponseException
import evlazo.exception.ResponseValidationException
import evlazo.typeresolve.ParameterizedTypeWrapper
import okhttp3.ResponseBody
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ValidatedResponseConverter<Response : GenericResponse<*>>(
    val genericResponseClass: Class<Response>,
    private var gsonConverterFactory: GsonConverterFactory? = null,
    private val responseValidator: ResponseValidator<in Response>? = null
) : ResponseConverter {
    private val _gsonConverterFactory: GsonConverterFactory
        get() {
            return gsonConverterFactory ?: GsonConverterFactory.create().apply { gsonConverterFactory = this }
        }

    @Throws(ResponseException::class, IOException::class)
    override fun <T> convert(responseBody: ResponseBody, type: Type): T? {
        //获取具体转化类
        val useGenericResponseClass = type is ParameterizedType &&
                type.rawType == this.genericResponseClass
        // For example, a request for a plain data type goes through
        // ParameterizedTypeWrapper(genericResponseClass, type), while genericResponseClass<X> is
        // used unchanged.
        val responseBodyType = if (useGenericResponseClass) type else ParameterizedTypeWrapper(genericResponseClass, type)
        val converter = _gsonConverterFactory.responseBodyConverter(
            responseBodyType,
            null,
            null
        )
        val response = converter?.convert(responseBody) as? GenericResponse<*>
            ?: throw ResponseException("response is null")
        try {
            responseValidator?.validate(response as Response)
        } catch (e: Throwable) {
            // 验证错误返回的数据，目的也是回调包含返回数据的异常信息
            if (e is ResponseValidationException && e.response == null) {
                // Attaching the decoded envelope lets callers still read the returned data from
                // the validation error.
                e.response = response
            }
            throw e
        }

        if (useGenericResponseClass) {
            return response as T
        }
        // A null data value has only two fallbacks: a String request gets an empty string and an
        // Any request gets an empty map. Every other type throws.
        return response.data as T? ?: when (type) {
            String::class.java -> "" as T?
            Any::class.java -> emptyMap<Any, Any>() as T?
            else -> {
                throw ResponseException("data is null, excepted type: $type")
            }
        }
    }
}
