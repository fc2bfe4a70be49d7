package io.book.marketplace.ui.feature.discover.standardtab

import kotlinx.coroutines.flow.FlowCollector

/** Passes on the value of each [Result], or null when it is a failure. */
class UnboxingCollector<T>(private val upstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every value must be a Result; anything else throws ClassCastException at this cast.
        val result = value as Result<*>
        val unboxed = result.getOrNull()
        @Suppress("UNCHECKED_CAST")
        upstream.emit(unboxed as T)
    }
}
