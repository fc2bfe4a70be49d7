package io.book.marketplace.ui.base

class ComponentStore {

    // Components are keyed by their class name, so registering a new instance replaces the previous one
    private val components = mutableMapOf<String, Component>()

    /**
     * Returns the live map, so changes made through it alter this store.
     */
    fun get(): MutableMap<String, Component> {
        return components
    }

    fun registerComponent(component: Component) {

        // Local and anonymous classes have no canonical name, so they are rejected.
        val simpleName = component.javaClass.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be Component")

        // A replaced component is cleared before it is discarded.
        components.put(simpleName, component)?.let {
            it.clear()
        }
    }

    fun removeComponent(component: Component): Component? {
        val simpleName = component.javaClass.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be Component")

        return components.remove(simpleName)
    }
}
