package io.book.marketplace.base.utils

import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import percent.PercentRange

/*
Maps the [current] position out of [total] positions to a percent clamped to the 0..1 range.
 */
fun positionPercent(total: Int, current: Int): PercentRange {
    check(current >= 0) { "Current can't be negative" }
    check(total >= 0) { "Total can't be negative" }
    //A single position always maps to the full range
    if (total == 1) return PercentRange.ONE
    val minValue = PercentRange.ZERO.value
    val maxValue = PercentRange.ONE.value
    // Example: total 5, current 2 gives 2/4 = 0.5. Total 0 and positions past the end are clamped
    // into 0..1.
    val height = current.toFloat() / (total - 1).toFloat()
    return PercentRange(max(minValue, min(maxValue, height)))
}

fun Int.percentOf(percent: PercentRange): Int {
    val total = this
    check(total >= 0) { "Total can't be negative" }
    // Rounds half up, so 10.percentOf(0.25) gives 2.5, which becomes 3.
    return (total * percent.value.toDouble()).roundToInt()
}

/** [positionPercent] under the names the reader and the player call it by. */
fun progressFromPosition(total: Int, current: Int): PercentRange = positionPercent(total, current)

fun Double.Companion.from(total: Int, current: Int): PercentRange = positionPercent(total, current)

/** [percentOf] under the names the reader and the player call it by. */
fun positionFromProgress(total: Int, percent: PercentRange): Int = total.percentOf(percent)

fun Int.divideByPercentage(percent: PercentRange): Int = percentOf(percent)
