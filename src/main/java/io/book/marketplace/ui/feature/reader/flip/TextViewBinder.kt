/*
 * Function object that styles a TextView through ReaderTextViewStyler with the stored settings and
 * fontSize value, then sets its text, styling first.
 */
package io.book.marketplace.ui.feature.reader.flip

import android.widget.TextView
import androidx.compose.ui.graphics.Color
import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings

internal class TextViewBinder(
    private val settings: ReaderSettings,
    private val fontSize: Color,
    private val text: CharSequence
) : (TextView) -> Unit {
    override fun invoke(view: TextView) {
        ReaderTextViewStyler.applyStyle(view, settings, fontSize)
        view.text = text
    }
}
