/*
 * Counts down once per second, emitting each remaining time as a short duration, then calls
 * refreshReaders; null emits null once with no refresh.
 */
package io.book.marketplace.ui.feature.weeklyreaders

import app.text.spans.Formatting
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class RefreshTimerCollector(
    private val secondsToRefresh: Long?,
    private val viewModel: WeeklyReadersViewModel,
) {
    suspend fun FlowCollector<String?>.collect() {
        if (secondsToRefresh == null) {
            emit(null)
        } else {
            var secondToFinish = secondsToRefresh
            // Zero or negative input refreshes at once without emitting.
            while (secondToFinish > 0) {
                emit(Formatting.formatDurationShort(secondToFinish))
                delay(1000)
                secondToFinish--
            }
            viewModel.refreshReaders()
        }
    }
}
