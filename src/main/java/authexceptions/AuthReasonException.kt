package authexceptions

/** The auth service rejected the request and gave a reason (e.g. a weak password). */
class AuthReasonException(
    errorCode: String,
    message: String?,
    val reason: String?,
) : AuthException(errorCode, message)
