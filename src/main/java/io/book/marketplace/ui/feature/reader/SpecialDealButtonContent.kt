/*
 * Shows a countdown timer button in the given color, with its start click wired to a remembered
 * callback built over onDealSelected and each tick's text drawn by TimerTextContent.
 */
package io.book.marketplace.ui.feature.reader

import androidx.compose.foundation.layout.l_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.navigation.compose.r_2
import io.book.marketplace.ui.feature.authorization.signupwelcome.ScreenSelectionLambda
import io.book.marketplace.ui.uikit.CountdownTimer

@Composable
internal fun SpecialDealButtonContent(
    backgroundColor: Color,
    onDealSelected: (ReaderEvent) -> Unit,
) {
    // Shared lambda classes: the number selects which body runs.
    val function = remember(onDealSelected) {
        // Recreated only when onDealSelected changes, keeping the callback passed to
        // CountdownTimer stable.
        ScreenSelectionLambda(18, onDealSelected)
    }
    // Created once for this composable's lifetime, since remember is given no keys.
    val param = remember { r_2(18) }
    CountdownTimer(
        backgroundColor = backgroundColor,
        onStartClicked = function,
        param,
    ) { timerValue ->
        TimerTextContent(timerValue)
    }
}
