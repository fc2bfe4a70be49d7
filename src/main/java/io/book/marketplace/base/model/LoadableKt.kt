/*
 * Bridges Result values and suspend calls into Loadable states, and adds helpers to test, read and
 * transform a Loadable.
 */
package io.book.marketplace.base.model

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Emits Loading before block runs, then exactly one Success or Error; it never emits Initial.
 * Since flow is cold, block runs again for each collector.
 */
fun <T> loadableFlow(block: suspend () -> Result<T>): Flow<Loadable<T>> = flow {
    emit(Loadable.Loading)
    block().onSuccess { emit(Loadable.Success(it)) }
        .onFailure { emit(Loadable.Error(it)) }
}

fun <T> Loadable<T>.isInitial(): Boolean = this is Loadable.Initial
fun <T> Loadable<T>.isLoading(): Boolean = this is Loadable.Loading
fun <T> Loadable<T>.isSuccess(): Boolean = this is Loadable.Success
fun <T> Loadable<T>.isError(): Boolean = this is Loadable.Error

/**
 * Every state except Success falls back to onFailure. The bound T : R lets the default be a
 * supertype, such as a Number for a Loadable<Int>.
 */
inline fun <T : R, R> Loadable<T>.getOrElse(onFailure: () -> R) = when (this) {
    is Loadable.Initial -> onFailure()
    is Loadable.Loading -> onFailure()
    is Loadable.Success -> value
    is Loadable.Error -> onFailure()
}

fun <T> Loadable<T>.getOrNull() = when (this) {
    is Loadable.Initial -> null
    is Loadable.Loading -> null
    is Loadable.Success -> value
    is Loadable.Error -> null
}

/**
 * Error(null) also yields null, so a null result does not prove the state is not Error.
 */
fun <T> Loadable<T>.errorOrNull(): Throwable? = when (this) {
    is Loadable.Error -> this.value
    else -> null
}

/**
 * Initial, Loading and Error are returned as the same object, because their Nothing type already
 * fits Loadable<R>. transform runs only on a Success value.
 */
inline fun <T, R> Loadable<T>.map(crossinline transform: (T) -> R): Loadable<R> = when (this) {
    is Loadable.Initial -> this
    is Loadable.Loading -> this
    is Loadable.Success -> Loadable.Success(transform(value))
    is Loadable.Error -> this
}

/**
 * A failure keeps its exception as the Error cause.
 */
fun <T> Result<T>.toLoadable() : Loadable<T> =
    fold({ Loadable.Success(it) }, { Loadable.Error(it) })
