/*
 * Lets a ViewModel own components, which are cleared with the ViewModel or when detached, and emit
 * one-off events through protected helpers.
 */
package io.book.marketplace.ui.base

import androidx.lifecycle.ViewModel
import io.book.marketplace.ui.common.SharedEvents
import io.book.marketplace.ui.common.UnitEvents

abstract class ComponentViewModel : ViewModel(), ComponentHolder {

    override val componentStore: ComponentStore = ComponentStore()

    override fun onCleared() {
        clearComponents()
    }

    fun detachComponent(component: Component) {
        // A component not in the store yields null, so nothing is cleared.
        componentStore.removeComponent(component)?.clear()
    }

    protected fun <T> SharedEvents<T>.emitEvent(state: T) {
        mutableEvents.tryEmit(state)
    }

    protected fun UnitEvents.emitSignal() {
        mutableEvents.tryEmit(Unit)
    }
}
