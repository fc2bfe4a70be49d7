package errors

/** A failure with no known cause. */
object Unknown : Exception("Unknown error") {
    private fun readResolve(): Any = Unknown
}
