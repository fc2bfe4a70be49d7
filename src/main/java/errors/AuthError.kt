package errors

/** A sign-in failure with the code the auth repository gives it (see AuthRepositoryImpl). */
class AuthError(code: Int, message: String? = null) : AppException(code, message)
