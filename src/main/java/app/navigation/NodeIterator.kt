/*
 * Iterates a NavController's nodes by index and supports remove, which clears the removed node's
 * parent and marks its slot deleted.
 */
package app.navigation

import androidx.collection.j0_2
import app.callbacks2.NavDestination

class NodeIterator(
    val nodes: NavController
) : MutableIterator<NavDestination> {
    var canRemove: Boolean = false
    var index: Int = -1

    override fun hasNext(): Boolean {
        return index + 1 < nodes.nodes.size()
    }

    override fun next(): NavDestination {
        if (!hasNext()) throw NoSuchElementException()
        canRemove = true
        return nodes.nodes.valueAt(++index)
    }

    override fun remove() {
        // remove is allowed once per next(); canRemove is cleared after each removal.
        check(canRemove) { "You must call next() before you can remove an element" }
        val sparseArray = nodes.nodes
        sparseArray.valueAt(index).parent = null
        // Marks the slot as deleted; the array compacts it later
        val values = sparseArray.values
        if (values[index] !== j0_2.a) {
            values[index] = j0_2.a
            sparseArray.garbage = true
        }
        // Stepping back makes the following next() read the same index, which holds the next node
        // once the array compacts.
        index--
        canRemove = false
    }
}
