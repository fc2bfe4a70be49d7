package errors

/** No user is signed in. */
object NotAuthenticatedException : Exception("Not authenticated") {
    private fun readResolve(): Any = NotAuthenticatedException
}
