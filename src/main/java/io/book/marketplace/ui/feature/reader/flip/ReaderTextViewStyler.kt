/*
 * Applies reader settings to a classic TextView: typeface, text size in sp, and extra line spacing
 * derived from the font size. The text colour comes from the caller rather than from the settings.
 */
package io.book.marketplace.ui.feature.reader.flip

import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings
import io.book.marketplace.utils.ui.loadTypeface

object ReaderTextViewStyler {

    fun applyStyle(
        textView: TextView,
        readerSettings: ReaderSettings,
        color: Color
    ) {
        val typeface: Typeface? = readerSettings.font.loadTypeface(textView.context)
        val fontSize = readerSettings.fontSize.toFloat()
        // The extra spacing is a third of the font size. An 18 sp font gets 6 sp, converted to
        // pixels with the display metrics.
        val lineHeight = readerSettings.fontSize.toFloat() / 3
        // The pixel value is added to each line's height, and the multiplier of 1 leaves the base
        // height unscaled.
        textView.setLineSpacing(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                lineHeight,
                textView.context.resources.displayMetrics
            ),
            1f
        )
        textView.setTextColor(
            color.toArgb()
        )
        textView.typeface = typeface
        textView.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            fontSize
        )
    }


}
