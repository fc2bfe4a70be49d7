/*
 * Applies stored text settings to a TextView in one call. Because it is a (TextView) -> Unit, it
 * can be passed anywhere such a view-configuring function is expected.
 */
package io.book.marketplace.ui.uikit

import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView

class TextViewConfigurator(
    private val maxLines: Int,
    private val lineSpacing: Float,
    private val textColor: Int,
    private val typeface: Typeface,
    private val text: CharSequence,
    private val textSize: Int
) : (TextView) -> Unit {
    override fun invoke(textView: TextView) {
        textView.apply {
            this.maxLines = this@TextViewConfigurator.maxLines
            // Line spacing is stored in sp, converted to pixels with the view's display metrics,
            // and paired with a 1.0 multiplier so it acts as pure extra spacing.
            this.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this@TextViewConfigurator.lineSpacing, context.resources.displayMetrics), 1.0f)
            this.setTextColor(this@TextViewConfigurator.textColor)
            this.setTypeface(this@TextViewConfigurator.typeface)
            this.text = this@TextViewConfigurator.text
            // The integer size is applied in sp units.
            this.setTextSize(TypedValue.COMPLEX_UNIT_SP, this@TextViewConfigurator.textSize.toFloat())
        }
    }
}
