package io.book.marketplace.ui.feature.gifts

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.text.spans.Formatting
import io.book.marketplace.ui.uikit.CountdownTimer

class DisabledActionContent(
    private val timeLeft: Long,
    private val onAction: (GiftsAction) -> Unit
) {
    @Composable
    fun invoke(rowScope: RowScope) {
        // OnCheckinTimerFinished is sent when the countdown ends. remember keeps one TimerFormatRef per
        // Formatting across recompositions instead of building a new function object each time.
        CountdownTimer(
            timeLeftSeconds = timeLeft,
            onTimerFinished = { onAction.invoke(GiftsAction.OnCheckinTimerFinished) },
            formatTime = remember(Formatting) { TimerFormatRef(Formatting) }
        )
    }
}
