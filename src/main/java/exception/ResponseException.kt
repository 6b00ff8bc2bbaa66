package exception

/** The same refusal as evlazo's, under the name the app's validator uses. */
typealias ResponseException = evlazo.exception.ResponseException
