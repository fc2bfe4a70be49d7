/*
 * Draws a filled bar in a quoted line's leading margin and always reserves 34 pixels for it. The
 * paint's style and colour are saved and restored so that later text draws unchanged.
 */
package app.text.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

class QuoteLeadingMarginSpan : LeadingMarginSpan {
	override fun drawLeadingMargin(
		c: Canvas?,
		p: Paint?,
		x: Int,
		dir: Int,
		top: Int,
		baseline: Int,
		bottom: Int,
		text: CharSequence?,
		start: Int,
		end: Int,
		first: Boolean,
		layout: Layout?
	) {
		// A null paint or canvas throws here.
		val style = p!!.style
		val color = p.color

		p.style = Paint.Style.FILL
		p.color = color

		// Quote bar, four times the direction wide
		c!!.drawRect(
			x.toFloat(),
			top.toFloat(),
			(4*dir + x).toFloat(),
			bottom.toFloat(),
			p
		)

		p.style = style
		p.color = color
	}

	override fun getLeadingMargin(first: Boolean): Int {
		return 34
	}
}
