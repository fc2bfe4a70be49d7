package io.book.marketplace.data.utils

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Runs call in the given context (a dispatcher, or CoroutineDispatchers.context) and wraps its
 * value or exception in a Result.
 */
suspend inline fun <T> runCatching(
    dispatcher: CoroutineContext,
    crossinline call: suspend () -> T,
): Result<T> =
    withContext(dispatcher) {
        runCatching { call() }.onFailure { if (it is CancellationException) throw it }
    }

suspend inline fun <T> runCatchingWithContext(
    context: CoroutineContext,
    crossinline call: suspend () -> T,
): Result<T> = runCatching(context, call)

/**
 * Runs call at most retry times, waiting delayTime after every failure, including the last one.
 */
suspend inline fun <T : Any> runWithRetry(
    retry: Int,
    delayTime: Long,
    crossinline call: suspend () -> T,
): Result<T> {
    var result: Result<T>? = null
    var currentRetryCount = 1
    // Tries until a success or until the attempts exceed the retry count
    while ((result == null || result.isSuccess.not()) && currentRetryCount <= retry) {
        result = runCatching { call() }
        if (result.isFailure) delay(delayTime)
        currentRetryCount++
    }
    // Throws when retry is below 1, because call then never runs.
    return checkNotNull(result)
}
