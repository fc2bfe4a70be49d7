package authexceptions

/** A failure reported by the auth service, with its error code (e.g. "ERROR_INVALID_EMAIL"). */
open class AuthException(
    val errorCode: String,
    message: String?,
) : Exception(message)
