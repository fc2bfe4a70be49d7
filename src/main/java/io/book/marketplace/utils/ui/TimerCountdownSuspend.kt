/*
 * Emits the remaining seconds from secondsToExpire down to 1, one per second, then calls onEnd.
 */
package io.book.marketplace.utils.ui

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class TimerCountdownSuspend(
    private val secondsToExpire: Long,
    private val onEnd : () -> Unit,
) {
    /**
     * Zero or negative secondsToExpire emits nothing, and onEnd runs immediately.
     */
    suspend operator fun invoke(collector: FlowCollector<Long>) {
        (secondsToExpire downTo 1L).forEach { remainDleaytime ->
            collector.emit(remainDleaytime)
            delay(1000L)
        }
        onEnd()
    }
}
