package app.text.units

import c0.a_2

/**
 * A data class that implements the [a_2] interface with a linear conversion:
 * [a] divides by [fontScale] and [b] multiplies by it.
 *
 * @param fontScale The scaling factor used by both conversions.
 */
data class LinearFontScaleConverter(
    val fontScale: Float
) : a_2 {

    /**
     * Undoes b up to float rounding: with fontScale 2, a(32) gives 16 and b(16) gives 32.
     */
    override fun a(value: Float): Float {
        return value / fontScale
    }

    override fun b(value: Float): Float {
        return value * fontScale
    }
}
