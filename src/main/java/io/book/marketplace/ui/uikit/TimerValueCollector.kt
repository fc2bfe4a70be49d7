/*
 * Formats each emitted number and stores it in timerValue, so Compose readers recompose on each
 * emission.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class TimerValueCollector(
    val timerValue: MutableState<String>,
    val formatting: (Long) -> String,
) : FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        timerValue.value = formatting(value)
    }
}
