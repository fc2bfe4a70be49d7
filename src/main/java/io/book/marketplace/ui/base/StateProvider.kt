/*
 * Exposes a read-only StateFlow of state type S to observers.
 */
package io.book.marketplace.ui.base

import kotlinx.coroutines.flow.StateFlow

interface StateProvider<S> {

    val stateFlow: StateFlow<S>
}
