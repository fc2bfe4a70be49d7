/*
 * Shows the timer's current text in a label chip whose modifier is built from Modifier and
 * TimerLabelDimension.
 */
package io.book.marketplace.ui.feature.reader

import androidx.compose.foundation.layout.l_2
import androidx.compose.foundation.layout.x0_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.c_2
import io.book.marketplace.ui.uikit.LabelChip

@Composable
internal fun TimerTextContent(timerValue: String) {
    LabelChip(
        text = timerValue,
        modifier = x0_2.o(Modifier.a(c_2.a_2.g), TimerLabelDimension)
    )
}
