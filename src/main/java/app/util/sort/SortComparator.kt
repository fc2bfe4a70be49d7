/*
 * Orders values in one of five ways chosen by kind, and each way casts both arguments to its own
 * type. Files are ordered by their leading name characters, track entries by descending key, and
 * sortable items by the key that KeyHelper returns. Ranked entries are ordered by rank, and
 * integers ascend with -1 placed first.
 */
package app.util.sort

import catalog.KeyHelper
import catalog.SortableItem
import ranking.RankedList
import app.crash.TrackEntry

import java.io.File
import java.util.Comparator

class SortComparator(val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        return when (kind) {
            0 -> {
                val first = a as File
                val second = b as File
                val prefixLength = FileKeys.prefixLength
                // Only the first prefixLength characters are compared, so names that share that
                // prefix are equal, and a shorter name makes substring throw.
                first.name.substring(0, prefixLength).compareTo(second.name.substring(0, prefixLength))
            }
            // Entries without a key come first, the rest by descending key.
            1 -> {
                val first = a as TrackEntry
                val second = b as TrackEntry
                val firstKey = first.sortKey ?: return -1
                val secondKey = second.sortKey
                if (secondKey != null) {
                    // Keys 5 and 3 give -1, so 5 sorts first, and a null second key with a
                    // non-null first gives 1.
                    if (secondKey < firstKey) return -1
                    if (secondKey == firstKey) return 0
                }
                1
            }
            2 -> KeyHelper.keyOf(a as SortableItem).compareTo(KeyHelper.keyOf(b as SortableItem))
            3 -> (a as RankedList.Entry).item.rank.compareTo((b as RankedList.Entry).item.rank)
            // -1 sorts before every other value.
            else -> {
                val first = a as Int
                val second = b as Int
                if (first == -1) {
                    if (second == -1) 0 else -1
                } else if (second == -1) 1 else first - second
            }
        }
    }
}
