/*
 * Wraps a MutableStateFlow and publishes it read-only; update applies the reducer atomically,
 * possibly more than once under contention.
 */
package io.book.marketplace.ui.base

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

open class StateHolder<S> constructor(initialState: S) : StateProvider<S> {
    val mutableState = MutableStateFlow(initialState)

    override val stateFlow: StateFlow<S> = mutableState.asStateFlow()

    fun update(reducer: S.() -> S) {
        mutableState.update { reducer(it) }
    }
}
