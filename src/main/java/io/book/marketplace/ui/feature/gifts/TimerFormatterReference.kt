package io.book.marketplace.ui.feature.gifts

import app.text.spans.Formatting

/**
 * Function reference to [Formatting.timer] bound to a [Formatting] instance.
 */
internal class TimerFormatterReference(
    private val receiver: Formatting,
) : (Long) -> String {
    /**
     * The duration is passed through unchanged, in whatever unit Formatting.timer expects.
     */
    override fun invoke(duration: Long): String = receiver.timer(duration)
}
