/*
 * Provides a hot event stream: code emits to mutableEvents, observers collect events.
 */
package io.book.marketplace.ui.common

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

open class SharedEvents<T> {
    /**
     * No replay; with one spare slot, overflow drops the oldest event instead of suspending.
     */
    internal val mutableEvents = MutableSharedFlow<T>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val events: SharedFlow<T> = mutableEvents.asSharedFlow()
}
