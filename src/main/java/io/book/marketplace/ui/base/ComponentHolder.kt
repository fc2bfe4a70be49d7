/*
 * Default registration and teardown for anything holding a ComponentStore; clearComponents clears
 * each child before emptying the store.
 */
package io.book.marketplace.ui.base

interface ComponentHolder {

    val componentStore: ComponentStore

    fun registerComponent(component: Component) {
        componentStore.registerComponent(component)
    }

    fun clearComponents() {
        componentStore.get().values.forEach { it.clear() }
        componentStore.get().clear()
    }
}
