package errors

/** A failure of the app's own with a code that callers branch on. */
open class AppException(
    override val code: Int,
    message: String? = null,
) : Exception(message), CodedError {

    constructor(type: ErrorType) : this(type.code, type.name)
}
