/*
 * Wraps a suspending lambda as a FlowCollector, calling it per emitted value.
 */
package io.book.marketplace.ui.common

import kotlinx.coroutines.flow.FlowCollector

class ActionFlowCollector<T>(val action: suspend (T) -> Unit) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        action(value)
    }
}
