package errors

/** Known app failures with their codes. */
enum class ErrorType(val code: Int) {
    FILE_IS_TOO_LARGE(5),
}
