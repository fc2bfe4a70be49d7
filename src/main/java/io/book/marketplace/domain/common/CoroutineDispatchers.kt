package io.book.marketplace.domain.common

import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext

/** The dispatchers the app's work runs on; AppComponent builds one as (io, default, main). */
data class CoroutineDispatchers(
    val io: CoroutineDispatcher,
    val default: CoroutineDispatcher,
    val main: CoroutineDispatcher,
) {
    /** The context that repositories run their calls in: the io dispatcher. */
    val context: CoroutineContext get() = io

    val ioContext: CoroutineContext get() = io
}
