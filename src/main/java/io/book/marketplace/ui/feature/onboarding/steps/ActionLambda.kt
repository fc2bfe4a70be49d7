package io.book.marketplace.ui.feature.onboarding.steps

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.B_2

/**
 * Maps the [index]-th (start, end) pair to a styled range, moving the start back by
 * two characters per earlier pair and the end by one more.
 */
class ShiftedRangeMapper(private val style: B_2) : (Int, Pair<Int, Int>) -> AnnotatedString.Range<B_2> {

    override fun invoke(index: Int, item: Pair<Int, Int>): AnnotatedString.Range<B_2> {
        // Example: index 2 with pair (10, 15) gives offset 4 and the range 6 to 10.
        val topOffset = index * 2
        return AnnotatedString.Range(
            style,
            item.first - topOffset,
            item.second - (topOffset + 1)
        )
    }
}
