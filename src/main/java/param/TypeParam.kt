package param

import java.lang.reflect.Type

/** A result type given explicitly. */
class TypeParam(val type: Type?)
