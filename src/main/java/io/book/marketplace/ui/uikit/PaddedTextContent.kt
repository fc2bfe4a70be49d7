/*
 * PaddedTextContent shows its title through w2_2.b. The text style is field j of the value read
 * under y2_2.b. The modifier comes from k0_2.h with SpacingTokens.horizontalPadding and 0f, where
 * the notification texts pass null.
 */
package io.book.marketplace.ui.uikit

import functions.ComposeLambda3
import app.reader.theme.SpacingTokens

class PaddedTextContent(private val title: String) :
    ComposeLambda3<androidx.compose.foundation.layout.v0_2, androidx.compose.runtime.i_2, Int, Unit> {
    override fun invoke(p0: androidx.compose.foundation.layout.v0_2, p1: androidx.compose.runtime.i_2, p2: Int) {
        // The body is left out only when p2 and 17 equals 16 and p1.h() returns true.
        if ((p2 and 17) != 16 || !p1.h()) {
            val textStyle = (p1.k(androidx.compose.material.y2_2.b) as androidx.compose.material.x2_2).j
            androidx.compose.material.w2_2.b(
                title,
                androidx.compose.foundation.layout.k0_2.h(
                    androidx.compose.ui.i_2.a_2.b,
                    SpacingTokens.horizontalPadding,
                    0f,
                    2,
                ),
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                textStyle,
                p1,
                48,
                0,
                65532,
            )
        } else {
            p1.D()
        }
    }
}
