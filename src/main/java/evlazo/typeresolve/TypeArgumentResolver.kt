/*
 * Finds a type argument by walking up a class's superclass chain. It returns the argument at
 * argumentIndex from the first parameterized superclass, or from a parameterized interface of the
 * same class when includeInterface is set.
 */
package evlazo.typeresolve

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

object TypeArgumentResolver {
    fun findTypeArgument(type: Type?, argumentIndex: Int = 0, includeInterface: Boolean = false): Type? {
        if (type == null) return null
        if (type == Any::class.java) return null

        val clazz = type as? Class<*> ?: return null
        val genericSuperclass = clazz.genericSuperclass ?: return null

        (genericSuperclass as? ParameterizedType)?.actualTypeArguments?.getOrNull(argumentIndex)?.let {
            return it
        }

        if (includeInterface) {
            for (genericInterface in clazz.genericInterfaces) {
                (genericInterface as? ParameterizedType)?.actualTypeArguments?.getOrNull(argumentIndex)?.let {
                    return it
                }
            }
        }

        // The walk only continues through plain Class superclasses. A parameterized superclass
        // that lacks the index fails the cast above and yields null. For example, with C : A() and
        // A : B<String>(), calling it on C returns String.
        return findTypeArgument(genericSuperclass, argumentIndex, includeInterface)
    }
}
