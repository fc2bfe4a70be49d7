/*
 * Converts between PercentRange and the Float it wraps, in both directions.
 */
package io.book.marketplace.data.common.mapper

import percent.PercentRange

open class PercentRangeMapper {

    fun map(from: PercentRange): Float {
        return from.value
    }

    fun map(from: Float): PercentRange {
        return PercentRange(value = from)
    }
}
