/*
 * Wraps a unit code that matches TextUnit's type bits; toString names the three known codes.
 */
package app.text.units

import ba.b_2
import kotlin.jvm.JvmInline

@b_2
@JvmInline
value class TextUnitType(val value: Long) {
    override fun toString() = when (this) {
        TextUnitType(0L) -> "Unspecified"
        TextUnitType(0x100000000L) -> "Sp"
        TextUnitType(0x200000000L) -> "Em"
        else -> "Invalid"
    }
}
