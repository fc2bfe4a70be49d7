package io.book.marketplace.ui.feature.reader.settings

import androidx.compose.foundation.layout.k0_2
import androidx.compose.material.B_2
import androidx.compose.material.C_2
import androidx.compose.material.w2_2
import androidx.compose.material.x2_2
import androidx.compose.material.y2_2
import io.book.marketplace.R
import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings
import app.reader.theme.SpacingTokens

/**
 * A text label for one control type. Selected switches the text between two theme colors.
 */
internal class ControlTypeButton(
    private val controlType: ReaderSettings.ControlType,
    private val selected: Boolean,
) : (androidx.compose.foundation.layout.l_2, androidx.compose.runtime.i_2, Int) -> Unit {
    override fun invoke(
        scope: androidx.compose.foundation.layout.l_2,
        composer: androidx.compose.runtime.i_2,
        changed: Int,
    ) {
        if (changed and 0x11 != 0x10 || !composer.h()) {

            // The when covers every ControlType, so adding a type breaks compilation until it gets
            // a label.
            val name = when (controlType) {
                ReaderSettings.ControlType.FLIP -> R.string.common_flip
                ReaderSettings.ControlType.SCROLL -> R.string.common_scroll
                ReaderSettings.ControlType.AUDIO -> R.string.common_scroll
            }
            // Each branch has its own numeric key bracketed by composer.L and composer.F. Keep the
            // calls paired and the keys distinct.
            val color = if (selected) {
                composer.L(528900999)
                val textColor = (composer.k(C_2.a_6) as B_2).j()

                composer.F()
                textColor
            } else {
                composer.L(528902154)

                val textColor = (composer.k(C_2.a_6) as B_2).d()
                composer.F()
                textColor
            }
            val composed = T.e_2.b(composer, name)
            val style = (composer.k(y2_2.b) as x2_2).k

            val border = SpacingTokens.textPadding
            // Same padding call as in FontButton, so both kinds of button line up.
            val modifier = k0_2.h(
                androidx.compose.ui.i_2.a_2.b, border, 0.0f, 2
            )

            w2_2.b(
                composed,
                modifier,
                color,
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
                style,
                composer,
                0x30,
                0,
                0xfff8,
            )
        } else  {
            composer.D()
        }
    }

}
