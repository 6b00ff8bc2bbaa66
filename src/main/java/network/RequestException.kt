package network

/** A request that failed; the cause tells why (a CancellationException when it was cancelled). */
open class RequestException(message: String?, cause: Throwable?) : Exception(message, cause)
