/*
 * Adds flow-backed state to a component: reducers replace the state, and flows can be collected
 * into it for as long as the component's scope lives.
 */
package io.book.marketplace.ui.base

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class StateComponent<S>(initialState: S) : BaseComponent(), StateProvider<S> {

    protected val stateHolder = StateHolder(initialState)

    protected fun getState(): S {
        return stateHolder.mutableState.value
    }
    override val stateFlow: StateFlow<S>
        get() = stateHolder.stateFlow

    fun updateState(reducer: S.() -> S) {
        stateHolder.update(reducer)
    }

    /**
     * Collection stops when clear() cancels coroutineScope.
     */
    protected fun <T> Flow<T>.updateStateOnEach(reducer: S.(T) -> S) {
        onEach { value ->
            updateState { reducer(value) }
        }.launchIn(coroutineScope)
    }
}
