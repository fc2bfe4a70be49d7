/*
 * Column content that shows a special deal label. It is centered horizontally through the
 * ColumnScope passed in, and its modifier is then chained through o(specialDealLabelSize).
 */
package io.book.marketplace.ui.uikit

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.o
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class SpecialDealButtonContent(
    private val text: String,
) {
    @Composable
    operator fun invoke(c: ColumnScope) {
        LabelText(
            text = text,
            modifier = with(c) { Modifier.align(Alignment.CenterHorizontally) }.o(specialDealLabelSize)
        )
    }
}
