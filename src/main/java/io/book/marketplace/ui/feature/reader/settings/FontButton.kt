package io.book.marketplace.ui.feature.reader.settings

import androidx.compose.foundation.layout.k0_2
import androidx.compose.material.B_2
import androidx.compose.material.C_2
import androidx.compose.material.w2_2
import androidx.compose.ui.text.font.G_2
import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings
import io.book.marketplace.utils.ui.fontTypeface
import app.reader.theme.SpacingTokens

/**
 * Shows a font's presentation name, drawn in that font at size 16. The color follows selected in
 * the same way as ControlTypeButton.
 */
internal class FontButton(
    private val selected: Boolean,
    private val font: ReaderSettings.Font,
) : (androidx.compose.foundation.layout.l_2, androidx.compose.runtime.i_2, Int) -> Unit {
    override fun invoke(
        scope: androidx.compose.foundation.layout.l_2,
        composer: androidx.compose.runtime.i_2,
        changed: Int,
    ) {
        if (changed and 0x11 != 0x10 || !composer.h()) {

            // Same color lookups as ControlTypeButton, but with its own group keys.
            val color = if (selected) {
                composer.L(2061868513)
                val textColor = (composer.k(C_2.a_6) as B_2).j()
                composer.F()
                textColor
            } else {
                composer.L(2061869668)
                val textColor = (composer.k(C_2.a_6) as B_2).d()
                composer.F()
                textColor
            }
            val presentationName = font.presentationName
            val fontSize = B7.e_2.m(16)
            // 以所选字体显示字体名称
            val typeface = fontTypeface(font, composer)
            // The typeface is resolved through fontTypeface on every composition.
            val fontFamily = G_2(androidx.compose.ui.text.platform.e_2(typeface))

            // Despite its name, this is passed as the text's modifier.
            val measurePolicy = k0_2.h(
                androidx.compose.ui.i_2.a_2.b, SpacingTokens.textPadding, 0.0f, 2
            )

            w2_2.b(
                presentationName,
                measurePolicy,
                color,
                fontSize,
                null,
                null,
                fontFamily,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                3120,
                0,
                130992,
            )
        } else  {
            composer.D()
        }
    }

}
