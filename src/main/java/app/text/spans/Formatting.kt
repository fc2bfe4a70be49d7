package app.text.spans

import android.util.Base64
import java.text.DateFormat

object Formatting {
    val lazyCodec = lazy { DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT) }

    fun decodeBase64(string: String): String {
        val bytes = string.toByteArray()
        // Kotlin reads and writes these bytes as UTF-8; the flags match encodeBase64's, so its
        // output decodes here.
        return String(Base64.decode(bytes, 2 or 1 or 8))
    }

    fun encodeBase64(string: String): String {
        val bytes = string.toByteArray()
        return Base64.encodeToString(bytes, 3 or 8)
    }

    /**
     * Format a number to one decimal and drop a trailing `.0`. Returns e.g. `2`, `10.9`.
     */
    fun formatOneDecimal(value: Float): String {
        // Only one decimal is printed, so the replaced ".0" is always the trailing one: 2.0 gives
        // "2", 10.94 gives "10.9".
        return "%.01f".format(value).replace(".0", "")
    }

    fun formatCount(count: Long): String {
        return when {
            // Negative counts also land here and print unchanged.
            count < 1000 -> {
                count.toString()
            }
            count < 1000000 -> {
                // Exact thousands drop the decimal: 5000 gives "5K", 1500 gives "1.5K"; 2500000 in
                // the next branch gives "2.5M".
                if (count.toFloat() % 1000 == 0f) "${count / 1000}K" else "${"%.01f".format(count.toFloat() / 1000)}K"
            }
            else -> {
                "${"%.01f".format(count.toDouble() / 1000000)}M"
            }
        }
    }

    /**
     * Convert a number of seconds to a human-readable timestamp, including minutes, hours, and
     * even days if necessary. Returns in the format `hh:mm:ss` (or `mm:ss` when [hideHours] is
     * set), prefixed with `Nd ` when it's a day or above. Negative input gives `00:00:00`.
     */
    fun formatDuration(seconds: Long, hideHours: Boolean): String {
        if (seconds < 0) return "00:00:00"
        // Example: 90061 s gives "1d 01:01:01". Minutes wrap at 60 even when hours are hidden, so
        // 3700 s gives "01:40".
        val days = seconds / (60 * 60 * 24)
        val hours = (seconds / (60 * 60)) % 24
        val minutes = (seconds / 60) % 60
        val remSeconds = seconds % 60

        val formattedHms = if (!hideHours) {
            "%02d:%02d:%02d".format(hours, minutes, remSeconds)
        } else {
            "%02d:%02d".format(minutes, remSeconds)
        }
        return if (days > 0) "${days}d $formattedHms" else formattedHms
    }

    /**
     * Always shows hours.
     */
    fun formatDurationShort(seconds: Long) =
        formatDuration(seconds, hideHours = false)
}
