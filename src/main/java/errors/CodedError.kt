package errors

/** An error that carries a numeric code, e.g. 3 for a cancelled sign-in. */
interface CodedError {
    val code: Int
}
