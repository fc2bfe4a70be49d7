package io.book.marketplace.ui.feature.gifts

import app.text.spans.Formatting

/**
 * Wraps Formatting.formatDurationShort as a plain (Long) -> String so CountdownTimer can take it
 * as formatTime.
 */
class TimerFormatRef(private val receiver: Formatting) : (Long) -> String {
    override fun invoke(totalSeconds: Long): String =
        receiver.formatDurationShort(totalSeconds)
}
