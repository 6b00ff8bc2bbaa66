/*
 * Contract for resolving a Type from a TypeParam or a Class, failing with TypeResolveException.
 */
package evlazo.typeresolve

import exception.TypeResolveException
import java.lang.reflect.Type
import param.TypeParam

interface TypeResolver {
    @Throws(TypeResolveException::class)
    fun resolveParam(param: TypeParam): Type
    @Throws(TypeResolveException::class)
    fun resolveClass(clazz: Class<*>): Type
}
