package io.book.marketplace.ui.feature.reader.settings

import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.layout.s0_2
import androidx.compose.material.E0_2
import androidx.compose.material.w2_2
import androidx.compose.material.x2_2
import androidx.compose.material.y2_2
import androidx.compose.runtime.t1_2
import androidx.compose.ui.node.g_2
import io.book.marketplace.ui.uikit.spacerHeight
import app.reader.theme.SpacingTokens

/**
 * A row with a decrease button, the current value and an increase button. Each button's enabled
 * flag is passed through unchanged.
 */
internal class StepperRowContent(
    private val onDecrease: () -> Unit,
    private val decreaseEnabled: Boolean,
    private val value: Int,
    private val onIncrease: () -> Unit,
    private val increaseEnabled: Boolean,
) : (androidx.compose.runtime.i_2, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.i_2, changed: Int) {
        // Everything inside runs unless the low two bits of changed are exactly 0b10 and
        // composer.h() is true.
        if (changed and 0x3 != 0x2 || !composer.h()) {

            val modifier = androidx.compose.ui.i_2.a_2.b
            val padding6 = SpacingTokens.itemSpacing
            val alignment = androidx.compose.ui.c_2.a_2.k
            val style = e_2.g

            // 行布局：减号按钮、数值、加号按钮
            val measurePolicy =
                s0_2.a(style, alignment, composer, 0x36)
            // The key hash is read before the node starts and compared with composer.w() later, so
            // this read must stay above composer.B().
            val currentCompositeKeyHash = composer.G()
            val map = composer.m()
            val toolbar = androidx.compose.ui.h_2.c(
                composer,
                modifier
            )
            val emit = g_2.a_2.b_5
            // A null result throws NullPointerException before any node is started.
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
                    currentCompositeKeyHash, composer, currentCompositeKeyHash, emit2
                )
            }
            t1_2.i(composer, toolbar, g_2.a_2.d_4)
            // The enabled state comes only from decreaseEnabled. The dimmed icon is the same
            // whether the button is enabled or disabled.
            E0_2.a(
                onDecrease,
                null,
                decreaseEnabled,
                null,
                ReaderSettingsComposables.lambda_dimmedIconLambda,
                composer,
                0x6000,
                0xa,
            )
            // The same itemSpacing gap sits on both sides of the value.
            spacerHeight(padding6, composer, 0x6)
            // The value is shown as plain decimal with no clamping, so negative numbers keep their
            // minus sign.
            w2_2.b(
                value.toString(),
                null,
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
                (composer.k(y2_2.b) as x2_2).f,
                composer,
                0,
                0,
                0xfffe,
            )
            spacerHeight(padding6, composer, 0x6)
            E0_2.a(
                onIncrease,
                null,
                increaseEnabled,
                null,
                ReaderSettingsComposables.lambda_plusIconLambda,
                composer,
                0x6000,
                0xa,
            )
            composer.q()
        } else {
            composer.D()
        }
    }

}
