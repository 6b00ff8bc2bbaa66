package evlazo.exception

import com.ch999.lib.evlazo.response.GenericResponse
import java.io.IOException

/** An answer that cannot be used; the message is the server's or the parser's. */
open class ResponseException(message: String?) : IOException(message)

/** An answer refused by the validator, with the answer itself. */
class ResponseValidationException(message: String?, var response: GenericResponse<*>? = null) :
    ResponseException(message)
