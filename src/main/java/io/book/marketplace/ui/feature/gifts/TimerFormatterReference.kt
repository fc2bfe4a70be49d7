package io.book.marketplace.ui.feature.gifts

import app.text.spans.Formatting

/**
 * Function reference to [Formatting.formatDurationShort] bound to a [Formatting] instance.
 */
internal class TimerFormatterReference(
    private val receiver: Formatting,
) : (Long) -> String {
    /**
     * The duration is passed through unchanged, in whatever unit Formatting.formatDurationShort
     * expects.
     */
    override fun invoke(duration: Long): String = receiver.formatDurationShort(duration)
}
