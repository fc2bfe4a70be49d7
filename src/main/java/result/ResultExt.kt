/*
 * Extension helpers over the two-case Result: checks and readers that return null when the case
 * does not match, getOrThrow to unwrap or throw, and several aliases that simply forward to
 * getOrNull, exceptionOrNull or getOrThrow.
 */
package result

fun Result<*>.isSuccess(): Boolean = this is Result.Success

fun <T> Result<T>.getOrNull(): T? = (this as? Result.Success)?.value

/**
 * The when has no else branch, so Success and Failure must be the only cases. A Failure rethrows
 * its stored exception itself, not a wrapper.
 */
fun <T> Result<T>.getOrThrow(): T = when (this) {
    is Result.Success -> value
    is Result.Failure -> throw exception
}

fun Result<*>.exceptionOrNull(): Throwable? = (this as? Result.Failure)?.exception

fun <T> Result<T>.valueOrNull(): T? = getOrNull()

fun <T> Result<T>.getData(): T? = getOrNull()

fun Result<*>.getError(): Throwable? = exceptionOrNull()

fun Result<*>.exceptionOf(): Throwable? = exceptionOrNull()

fun <T> Result<T>.unwrap(): T = getOrThrow()

fun <T> Result<T>.single(): T = getOrThrow()

/** Precondition: the result is a Success. */
fun <T> Result<T>.successValue(): T = (this as Result.Success).value

/** Precondition: the result is a Failure. */
fun Result<*>.failureError(): Throwable = (this as Result.Failure).exception
