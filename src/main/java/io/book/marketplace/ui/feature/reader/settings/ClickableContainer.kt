package io.book.marketplace.ui.feature.reader.settings

import androidx.compose.foundation.C_2
import androidx.compose.runtime.t1_2
import androidx.compose.ui.node.g_2

/**
 * Wraps content in a layout node whose own modifier carries onClick, so a tap anywhere in the node
 * triggers it.
 */
internal class ClickableContainer(
    private val onClick: () -> Unit,
    private val content: androidx.compose.runtime.internal.b_2,
) : (androidx.compose.runtime.i_2, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.i_2, changed: Int) {
        if (changed and 0x3 != 0x2 || !composer.h()) {

            val alignment = androidx.compose.ui.c_2.a_2.e
            val modifier = androidx.compose.ui.i_2.a_2.b

            // The click is attached before the modifier reaches composer setup, so the node itself
            // handles taps rather than content.
            val modifier1 = C_2.c(
                modifier, false, null, onClick, 0x7
            )

            val measurePolicy =
                androidx.compose.foundation.layout.j_2.d(alignment, false)
            val currentCompositeKeyHash = composer.G()
            val map = composer.m()
            val toolbar = androidx.compose.ui.h_2.c(
                composer,
                modifier1
            )
            val emit = g_2.a_2.b_5
            if (composer.i() == null) {
                C.x_2.m()
                throw NullPointerException()
            }
            composer.B()
            if (composer.e()) {
                composer.C(emit)
            } else {
                composer.n()
            }
            t1_2.i(composer, measurePolicy, g_2.a_2.f_4)
            t1_2.i(composer, map, g_2.a_2.e_4)
            val emit2 = g_2.a_2.g_5
            if (composer.e() || composer.w() != currentCompositeKeyHash) {
                H5.e_2.m(
                    currentCompositeKeyHash,
                    composer,
                    currentCompositeKeyHash,
                    emit2
                )
            }
            t1_2.i(composer, toolbar, g_2.a_2.d_4)
            val modifier2 = androidx.compose.foundation.layout.m_2.a
            // Content runs after the node's policy, locals and modifier are set and before
            // composer.q(). Keep it between them.
            content.invoke(modifier2, composer, 0x6)
            composer.q()
        } else  {
            composer.D()
        }
    }

}
