/*
 * Pins the formatters' output: counts shortened with K, M or B and one cut decimal, ratings with
 * one decimal and a dot, and countdowns as hours, minutes and seconds.
 */
package formatting

import org.junit.Assert.assertEquals
import org.junit.Test
import time.TimeFormatter

class FormattersTest {

    @Test
    fun `counts are shortened with one decimal cut, not rounded`() {
        assertEquals("999", NumberFormatter.formatCount(999))
        assertEquals("1K", NumberFormatter.formatCount(1000))
        assertEquals("1.2K", NumberFormatter.formatCount(1250L))
        // 999_999 stays 999.9K instead of rounding up to 1M.
        assertEquals("999.9K", NumberFormatter.formatCount(999_999L))
        assertEquals("2.5M", NumberFormatter.formatCount(2_500_000L))
        assertEquals("3B", NumberFormatter.formatCount(3_000_000_000L))
        // Negative counts keep their sign and are shortened the same way.
        assertEquals("-1.5K", CountFormatter.formatCount(-1500))
    }

    @Test
    fun `ratings keep one decimal with a dot`() {
        // 4.25 becomes 4.3: ratings round at the half, unlike counts.
        assertEquals("4.3", NumberFormatter.formatOneDecimal(4.25f))
        assertEquals("4.0", NumberFormatter.formatOneDecimal(4f))
    }

    @Test
    fun `countdowns show hours minutes and seconds`() {
        assertEquals("01:02:05", TimeFormatter.format(3_725_000L))
        assertEquals("25:00:00", TimeFormatter.format(90_000_000L))
        assertEquals("00:00:00", TimeFormatter.format(-5L))
    }
}
