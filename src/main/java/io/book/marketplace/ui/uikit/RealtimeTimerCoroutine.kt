/*
 * Counts down to a target time in seconds and writes each value, formatted, into a Compose state.
 */
package io.book.marketplace.ui.uikit

import java.util.concurrent.TimeUnit
import androidx.compose.runtime.MutableState
import io.book.marketplace.ui.feature.comments.thread.ThreadFlowCollector
import io.book.marketplace.utils.ui.TimerCountdownSuspend
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.Z_2

suspend fun realtimeTimerCoroutine(
    countToTs: Long,
    onEnd: () -> Unit,
    onFormatting: (Long) -> String,
    timerValue: MutableState<String>,
) {
    // countToTs is in epoch seconds. For example, countToTs 1000 at a current time of 990000 ms
    // leaves 1000 - 990 = 10 seconds.
    val endTime =
        countToTs - TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())

    // A target in the past emits a single zero instead of counting down.
    val flow: Flow<Long> =
        if (endTime < 0) {
            ThreadFlowCollector(0L, 1)
        } else {
            Z_2(
                TimerCountdownSuspend(endTime, onEnd, null),
            )
        }
    // collect suspends the calling coroutine until the flow completes or the coroutine is
    // cancelled.
    flow.collect(
        collector =
            TimerValueCollector(
                timerValue = timerValue,
                formatting = onFormatting,
            ),
    )
}
