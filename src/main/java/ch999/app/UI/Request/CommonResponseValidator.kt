/*
 * Checks the shared code of a generic response and throws a ResponseException for any code other
 * than 0. The message prefers userMsg, then msg, and otherwise falls back to text such as "code =
 * 5".
 */
package ch999.app.UI.Request

import com.ch999.lib.evlazo.response.BaseGenericResponse
import com.ch999.lib.evlazo.response.ResponseValidator
import exception.ResponseException

/**
 * 校验统一响应CODE
 */
class CommonResponseValidator : ResponseValidator<BaseGenericResponse<*>> {
    @Throws(ResponseException::class)
    override fun validate(response: BaseGenericResponse<*>) {
        // A null code passes, just like 0.
        val code = response.code ?: return
        if (code == 0) {
            return
        }
        val msg = when {
            // 优先使用userMsg
            !response.userMsg.isNullOrEmpty() -> response.userMsg
            // 其次使用msg
            !response.msg.isNullOrEmpty() -> response.msg
            else -> "code = $code"
        }
        throw ResponseException(msg)
    }
}
