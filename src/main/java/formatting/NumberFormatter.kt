package formatting

import java.util.Locale

/**
 * Numbers as the screens show them: counts in a short form, ratings with one decimal.
 */
object NumberFormatter {

    /**
     * Counts below 1000 as they are; larger ones in thousands (K), millions (M) or billions (B)
     * with at most one decimal, cut rather than rounded: 999 → "999", 1250 → "1.2K",
     * 1000 → "1K", 999999 → "999.9K", 2500000 → "2.5M".
     */
    fun formatCount(count: Long): String {
        if (count < 0) return "-" + formatCount(-count)
        val (unit, suffix) = when {
            count >= 1_000_000_000L -> 1_000_000_000L to "B"
            count >= 1_000_000L -> 1_000_000L to "M"
            count >= 1_000L -> 1_000L to "K"
            else -> return count.toString()
        }
        val tenths = count / (unit / 10)
        val whole = tenths / 10
        val decimal = tenths % 10
        return if (decimal == 0L) "$whole$suffix" else "$whole.$decimal$suffix"
    }

    fun formatCount(count: Int): String = formatCount(count.toLong())

    /** One decimal, rounded, with a dot whatever the locale: 4.25 → "4.3", 4f → "4.0". */
    fun formatOneDecimal(value: Float): String = String.format(Locale.US, "%.1f", value)
}
