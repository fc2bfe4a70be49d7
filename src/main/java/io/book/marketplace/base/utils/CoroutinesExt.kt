package io.book.marketplace.base.utils

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import io.book.marketplace.base.model.Loadable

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
fun <T> Flow<T>.stateInScope(scope: CoroutineScope, initialValue: T) = stateIn(
    scope,
    SharingStarted.Eagerly, initialValue
)

/**
 * Like [dropOldestBuffer], typed: an event flow whose tryEmit never fails and that replays nothing.
 */
fun <T> mutableEventFlow() = MutableSharedFlow<T>(
    onBufferOverflow = BufferOverflow.DROP_OLDEST,
    extraBufferCapacity = 1
)

/**
 * Like [stateInScope], typed: collection starts at once and runs until the scope is cancelled.
 */
fun <T> Flow<T>.toStateFlow(scope: CoroutineScope, initialValue: T): StateFlow<T> = stateIn(
    scope,
    SharingStarted.Eagerly, initialValue
)

/**
 * Upstream errors end the flow quietly, with no emission.
 */
inline fun <T> Flow<T>.ignoreExceptions(): Flow<T> = catch { }

/**
 * Only the values that arrived; a failure ends the flow with no emission, so collectors keep the
 * last value they had.
 */
fun <T> Flow<T>.successValues(): Flow<T> = catch { }

/**
 * Upstream errors end the flow quietly, with no emission.
 */
fun <T> Flow<T>.catchErrors(): Flow<T> = catch { }

/**
 * An upstream error becomes one last failure value instead of an exception.
 */
fun <T> Flow<Result<T>>.catchAsResult(): Flow<Result<T>> = catch { emit(Result.failure(it)) }

/**
 * Loading first, then each value as Success; an upstream error becomes one last Error.
 */
fun <T> Flow<T>.flowFromResource(): Flow<Loadable<T>> =
    map<T, Loadable<T>> { Loadable.Success(it) }
        .onStart { emit(Loadable.Loading) }
        .catch { emit(Loadable.Error(it)) }

inline fun <T> CancellableContinuation<T>.resumeSafely(
    value: T
) {
    // Resuming a completed continuation twice would throw, so resumption is skipped once it is no
    // longer active.
    if (isActive) {
        resumeWith(Result.success(value))
    }
}
