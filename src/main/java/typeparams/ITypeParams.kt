package typeparams

import java.lang.reflect.Type

/** The type a request's answer is converted into. */
interface ITypeParams {
    val type: Type
}
