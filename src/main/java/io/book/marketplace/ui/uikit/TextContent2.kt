/*
 * TextContent2 passes its text to w2_2.b with every other argument at zero, false or null. That
 * includes a null style, where the other text calls read one from y2_2.b.
 */
package io.book.marketplace.ui.uikit

import functions.ComposeLambda3

class TextContent2(private val text: String) :
    ComposeLambda3<androidx.compose.foundation.layout.v0_2, androidx.compose.runtime.i_2, Int, Unit> {
    override fun invoke(p0: androidx.compose.foundation.layout.v0_2, p1: androidx.compose.runtime.i_2, p2: Int) {
        if ((p2 and 17) != 16 || !p1.h()) {
            androidx.compose.material.w2_2.b(
                text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, p1, 0, 0, 131070,
            )
        } else {
            p1.D()
        }
    }
}
