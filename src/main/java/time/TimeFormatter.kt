package time

import java.util.Locale

/**
 * Time left on a countdown, as the timers show it.
 */
object TimeFormatter {

    /**
     * Milliseconds as hours:minutes:seconds, each at least two digits, seconds cut:
     * 3_725_000 → "01:02:05"; past a day the hours keep counting ("25:00:00"). Negative is "00:00:00".
     */
    fun format(millis: Long): String {
        val totalSeconds = (millis / 1000).coerceAtLeast(0)
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
    }
}
