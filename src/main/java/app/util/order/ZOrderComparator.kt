/*
 * Orders two values either by their natural ordering (kind 0) or, for any other kind, as D_2 nodes
 * by the G.p.F value.
 */
package app.util.order

import androidx.compose.ui.node.D_2
import java.util.Comparator

class ZOrderComparator(
    val kind: Int,
) : Comparator<Any?> {

    override fun compare(a: Any?, b: Any?): Int {
        return when (kind) {
            0 -> {
                // Both sides must be non-null Comparables. A null or non-Comparable value fails
                // the cast and throws.
                @Suppress("UNCHECKED_CAST")
                (a as Comparable<Any?>).compareTo(b as Comparable<Any?>)
            }

            else -> {
                val nodeA = (a as D_2).G.p.F
                val nodeB = (b as D_2).G.p.F

                // Equal z-index falls back to the nodes' placement order
                if (nodeA == nodeB) a.K().compareTo(b.K()) else nodeA.compareTo(nodeB)
            }
        }
    }
}
