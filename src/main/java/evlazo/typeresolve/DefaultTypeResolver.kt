/*
 * Resolves a Type either from a TypeParam's own type or from a class's first superclass type
 * argument, and throws TypeResolveException instead of returning null when neither is found.
 */
package evlazo.typeresolve

import exception.TypeResolveException
import java.lang.reflect.Type
import param.TypeParam

class DefaultTypeResolver : TypeResolver {
    @Throws(TypeResolveException::class)
    override fun resolveParam(param: TypeParam): Type {
        return param.type ?: throw TypeResolveException("param.type is null")
    }

    @Throws(TypeResolveException::class)
    override fun resolveClass(clazz: Class<*>): Type {
        return TypeArgumentResolver.findTypeArgument(clazz)
            ?: throw TypeResolveException("getGenericType from $clazz is null")
    }
}
