/*
 * Checks two pure book-card helpers. coverSize turns a width, given as Int or Dp, into a 3:4
 * width-to-height size. toAttributeItems maps book attributes and a discount to labels in a fixed
 * order.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import io.book.marketplace.domain.feature.book.model.BookAttribute
import io.book.marketplace.domain.feature.book.model.Discount
import org.junit.Assert.assertEquals
import org.junit.Test

class BookCardTest {

    @Test
    fun coversKeepAThreeToFourRatio() {
        assertEquals(DpSize(90.dp, 120.dp), coverSize(90))
        assertEquals(DpSize(36.dp, 48.dp), coverSize(36.dp))
    }

    @Test
    fun labelsFollowTheAttributesWithTheDiscountLast() {
        val labels = toAttributeItems(
            listOf(BookAttribute.UPDATED, BookAttribute.RECOMMENDED),
            Discount(percent = 30, expireAt = 0L),
        )
        // UPDATED gives Layout4Label and RECOMMENDED gives Layout1Label, in input order, and the
        // discount's percent comes last.
        assertEquals(
            listOf(LabelSource.Layout4Label, LabelSource.Layout1Label, LabelSource.Discount(30)),
            labels.toList(),
        )
    }
}
