package authexceptions

/** The email or the credential given was rejected; errorCode tells which. */
class AuthInvalidEmailException(errorCode: String, message: String?) : AuthException(errorCode, message)
