/*
 * Converts HTML into a SpannableString in which every paragraph and blockquote opens with a tab
 * and ends with a line break. The platform's QuoteSpan markers are replaced by
 * QuoteLeadingMarginSpan bars, and one 60-pixel tab stop over the whole text aligns those leading
 * tabs.
 */
package app.text.spans

import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.QuoteSpan
import android.text.style.TabStopSpan

object HtmlFormatter {
    fun fromHtmlWithQuotes(html: String): SpannableString {
        val quoteFormattingToken = "\t"

        // Each appended br adds a line break after closing paragraphs and quotes.
        val spanned = Html.fromHtml(
            html.replace("<p>", "<p>$quoteFormattingToken")
                .replace("<blockquote>", "<blockquote>$quoteFormattingToken")
                .replace("</p>", "</p><br>")
                .replace("</blockquote>", "</blockquote><br>"),
            Html.FROM_HTML_MODE_COMPACT
        )

        val spannableHtml = SpannableString.valueOf(spanned)
        val quoteSpans = spannableHtml.getSpans(0, spannableHtml.length, QuoteSpan::class.java)

        for (span: QuoteSpan in quoteSpans) {
            val start = spannableHtml.getSpanStart(span)
            val end = spannableHtml.getSpanEnd(span)
            spannableHtml.removeSpan(span)
            // A span object can only be attached once, so each quote gets its own
            val quoteDrawable = QuoteLeadingMarginSpan()
            // With exclusive-exclusive flags, text inserted at either edge of the quote stays
            // outside the bar.
            spannableHtml.setSpan(quoteDrawable, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Flags 0 with a full-length range applies the tab stop to every line, so each inserted
        // leading tab indents to the same 60-pixel offset.
        spannableHtml.setSpan(TabStopSpan.Standard(60), 0, spannableHtml.length, 0)
        return spannableHtml
    }
}
