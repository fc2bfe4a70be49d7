/*
 * TintedIcon2 passes the vector from TintedIconVector.get() to F0_2.b with a modifier from k0_2.f
 * of 4f and the Long tint, unless the low two bits of p2 equal 2 and p1.h() is true.
 */
package io.book.marketplace.ui.uikit

import icons.TintedIconVector

class TintedIcon2(private val tint: Long) : Function2<androidx.compose.runtime.i_2, Int, Unit> {
    override fun invoke(p1: androidx.compose.runtime.i_2, p2: Int) {
        if ((p2 and 3) != 2 || !p1.h()) {
            androidx.compose.material.F0_2.b(
                TintedIconVector.get(),
                androidx.compose.foundation.layout.k0_2.f(androidx.compose.ui.i_2.a_2.b, 4f),
                tint,
                p1,
                432,
            )
        } else {
            p1.D()
        }
    }
}
