/*
 * Stores a 2D velocity as two floats' raw bits in one Long. Arithmetic unpacks both components,
 * computes each one separately and repacks the result through packFloats.
 */
package app.text.units

import ba.b_2
import kotlin.jvm.JvmInline

/**
 * A velocity with [x] packed into the upper and [y] into the lower 32 bits of a [Long].
 */
@b_2
@JvmInline
value class VelocityValue(val packedValue: Long) {

    /**
     * The shift sign-extends, but toInt keeps only the low 32 bits, which are x's raw bits.
     */
    val x: Float
        get() = Float.fromBits((packedValue shr 32).toInt())

    val y: Float
        get() = Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())

    fun copy(x: Float = this.x, y: Float = this.y): VelocityValue =
        VelocityValue(packFloats(x, y))

    operator fun minus(other: VelocityValue): VelocityValue =
        VelocityValue(packFloats(x - other.x, y - other.y))

    operator fun plus(other: VelocityValue): VelocityValue =
        VelocityValue(packFloats(x + other.x, y + other.y))

    operator fun times(operand: Float): VelocityValue =
        VelocityValue(packFloats(x * operand, y * operand))

    override fun toString() = "($x, $y) px/sec"
}

/**
 * Masking the second value stops a negative float's sign-extended bits from overwriting the first
 * value in the upper half.
 */
private fun packFloats(val1: Float, val2: Float): Long =
    (val1.toRawBits().toLong() shl 32) or (val2.toRawBits().toLong() and 0xFFFFFFFFL)
