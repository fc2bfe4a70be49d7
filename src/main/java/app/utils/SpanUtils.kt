/*
 * Compares horizontal against vertical spread across a list of nodes. It reads a packed Long from
 * each node's e().b(), keeping x in the high 32 bits and y in the low 32 bits as float bits. It
 * builds the absolute x and y differences for each neighbouring pair, then sums them with
 * Offset.plus.
 */
package app.utils

import androidx.compose.ui.semantics.t_2
import errors.ErrorHelper
import geometry.Offset
import kotlin.math.abs

object SpanUtils {
    // True for fewer than two nodes; otherwise true only when the summed distances
    // between neighbouring nodes are larger along x than along y.
    @JvmStatic
    fun isSpanValid(pointerInputChanges: ArrayList<t_2>): Boolean {
        if (pointerInputChanges.size >= 2) {
            val weights: List<Offset> = if (pointerInputChanges.size < 2) emptyList()
            else {
                val destination = ArrayList<Offset>()
                var last = pointerInputChanges[0]
                var index = 0
                // index is incremented before use, so each pass pairs element index+1 with the one
                // before it. n nodes give n−1 differences.
                while (index < pointerInputChanges.lastIndex) {
                    val pointer = pointerInputChanges[++index]
                    val lastCenter = last.e()
                    val pointerCenter = pointer.e()
                    // Centres (1,5) and (4,6) give deltaX 3 and deltaY 1.
                    val deltaX = abs(
                        Float.fromBits((lastCenter.b() shr 32).toInt())
                                - Float.fromBits((pointerCenter.b() shr 32).toInt())
                    )
                    val deltaY = abs(
                        Float.fromBits((lastCenter.b() and 0xffffffffL).toInt())
                                - Float.fromBits((pointerCenter.b() and 0xffffffffL).toInt())
                    )
                    // The two distances are packed back into one Long in the same x-high, y-low
                    // layout. The mask keeps the y bits out of the high half.
                    val deltaCenter = (deltaX.toRawBits().toLong() shl 32) or
                            (deltaY.toRawBits().toLong() and 0xffffffffL)
                    destination.add(Offset(deltaCenter))
                    last = pointer
                }
                destination
            }

            // A single difference is used as it is. Otherwise the differences are summed, so (3,1)
            // plus (2,4) gives (5,5).
            val span: Long = if (weights.size == 1) {
                weights.first().packedValue
            } else {
                if (weights.isEmpty()) ErrorHelper.fail("Empty collection can't be reduced.")
                var currentItem = weights.first()
                for (i in 1..weights.lastIndex) {
                    currentItem = Offset(Offset.plus(currentItem.packedValue, weights[i].packedValue))
                }
                currentItem.packedValue
            }

            val spanX = Float.fromBits((span shr 32).toInt())
            // The result is true only if the summed y is strictly below the summed x. A tie such
            // as (5,5) returns false, and so does any NaN.
            if (!(Float.fromBits((span and 0xffffffffL).toInt()) < spanX)) {
                return false
            }
        }
        return true
    }
}
