package app.text.units

import B7.e_2
import ba.b_2
import kotlin.jvm.JvmInline

/**
 * A text size packed into a [Long]: the unit type sits in bits 32..39 and the
 * float value in the lower 32 bits.
 */
@b_2
@JvmInline
value class TextUnit(val packedValue: Long) {

    /**
     * Masks bits 32..39 and shifts them down, so 0x100000000 selects index 1 (Sp); an index above
     * 2 throws ArrayIndexOutOfBoundsException.
     */
    val type: TextUnitType
        get() = TextUnitTypes[((packedValue and 0xFF00000000L) ushr 32).toInt()]

    /**
     * Reinterprets the low 32 bits as float bits rather than converting an integer.
     */
    val value: Float
        get() = Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())

    override fun toString(): String {
        return when (type) {
            TextUnitType(0L) -> "Unspecified"
            TextUnitType(0x100000000L) -> "${value}.sp"
            TextUnitType(0x200000000L) -> "${value}.em"
            else -> "Invalid"
        }
    }

    companion object {
        // Indexed by the unit type bits of the packed value.
        val TextUnitTypes = arrayOf(
            TextUnitType(0L),
            TextUnitType(0x100000000L),
            TextUnitType(0x200000000L)
        )

        val Unspecified = e_2.o(0L, Float.NaN)
    }
}
