package io.book.marketplace.ui.feature.bookdetails

import app.text.spans.Formatting

/**
 * Exposes Formatting.formatDurationShort as a plain Long to String function value.
 */
internal class TimerFormatFunction(private val receiver: Formatting) : (Long) -> String {
    override fun invoke(it: Long): String = receiver.formatDurationShort(it)
}
