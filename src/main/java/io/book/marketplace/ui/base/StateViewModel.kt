package io.book.marketplace.ui.base

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Base ViewModel that holds an immutable state ([S]).
 *
 * Extends [ComponentViewModel] and keeps the state in a [StateHolder]. The state
 * is exposed read-only through [StateProvider] and changed only with [reduceState].
 *
 * State Management Pattern:
 * ```
 * class CounterViewModel : StateViewModel<CounterState>(CounterState(0)) {
 *     fun increment() = reduceState { copy(count = count + 1) }
 * }
 * ```
 *
 * The UI layer accesses state via:
 * ```
 * val state by viewModel.stateFlow.collectAsState()
 * ```
 *
 * @param S The state type, typically a data class
 * @param initialState The initial state value
 *
 * @see StateProvider for the read-only state access interface
 */
abstract class StateViewModel<S : Any>(
    initialState: S,
) : ComponentViewModel(), StateProvider<S> {
    /**
     * The state is private, so reduceState is the only way to change it.
     */
    private val stateHolder = StateHolder(initialState)

    override val stateFlow: StateFlow<S>
        get() = stateHolder.stateFlow

    /**
     * A snapshot of the state at read time; a later reduce does not change a value already read.
     */
    val currentState: S
        get() = stateHolder.stateFlow.value

    /**
     * Applies a reducer transformation to the canonical state.
     *
     * This is the single source of truth for state mutations. No other code
     * should directly modify the state.
     *
     * @param newState Lambda that receives current state and returns new state
     */
    fun reduceState(newState: S.() -> S) {
        stateHolder.update(newState)
    }

    /**
     * The same as [reduceState], under the name some view models use.
     */
    fun setState(newState: S.() -> S) = reduceState(newState)

    /**
     * Collects [flow] in the view model scope and reduces the state with each value.
     */
    fun <T : Any> updateStateOnEach(
        reducer: S.(T) -> S,
        flow: Flow<T>,
    ) {
        // Each call launches its own collector in viewModelScope, which stops when the view model
        // is cleared. Two calls with the same flow reduce each value twice.
        flow.onEach { reduceState { reducer(it) } }
            .launchIn(viewModelScope)
    }
}
