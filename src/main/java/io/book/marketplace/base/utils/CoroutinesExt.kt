package io.book.marketplace.base.utils

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.stateIn

/**
 * tryEmit never fails. When the single slot is full, the oldest value is dropped. There is no
 * replay, so values emitted with no subscribers are lost.
 */
fun dropOldestBuffer() = MutableSharedFlow<Any?>(
    onBufferOverflow = BufferOverflow.DROP_OLDEST,
    extraBufferCapacity = 1
)

/**
 * Collection starts at once and runs until the scope is cancelled.
 */
fun Flow<Any?>.stateInScope(scope: CoroutineScope, initialValue: Any?) = stateIn(
    scope,
    SharingStarted.Eagerly, initialValue
)

/**
 * Upstream errors end the flow quietly, with no emission.
 */
inline fun Flow<Any?>.ignoreExceptions(): Flow<Any?> = catch { }

inline fun CancellableContinuation<Any?>.resumeSafely(
    value: Any?
) {
    // Resuming a completed continuation twice would throw, so resumption is skipped once it is no
    // longer active.
    if (isActive) {
        resumeWith(Result.success(value))
    }
}

/**
 * An upstream error becomes one last Result.failure emission instead of reaching the collector.
 */
fun <T> Flow<Result<T>>.catchAsResult(): Flow<Result<T>> = catch { emit(Result.failure(it)) }
