package exception

/** No result type can be found for a request or callback. */
class TypeResolveException(message: String) : Exception(message)
