package authexceptions

/** The account is disabled or does not exist. */
class AuthUserDisabledException(errorCode: String, message: String?) : AuthException(errorCode, message)
