/*
 * Builds a ParameterizedType for one raw class with a single type argument, e.g. for Gson parsing.
 */
package evlazo.typeresolve

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/** raw<arg>, e.g. BaseGenericResponse<User>, for Gson. */
class ParameterizedTypeWrapper(private val raw: Class<*>, private val arg: Type) : ParameterizedType {
    override fun getActualTypeArguments(): Array<Type> = arrayOf(arg)
    override fun getRawType(): Type = raw
    override fun getOwnerType(): Type? = null
    override fun toString(): String = "${raw.name}<${arg.typeName}>"
    /**
     * Equals any ParameterizedType with the same raw class, no owner and exactly this one
     * argument, whatever class implements it.
     */
    override fun equals(other: Any?): Boolean =
        other is ParameterizedType && other.rawType == raw && other.ownerType == null && other.actualTypeArguments.contentEquals(arrayOf(arg))
    override fun hashCode(): Int = raw.hashCode() xor arg.hashCode()
}
