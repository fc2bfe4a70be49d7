/*
 * Builds a timestamped log event from the recorder's current context and queues it on the
 * recorder's event flow, marking whether it should be flushed immediately.
 */
package io.book.marketplace.data.feature.logger.internal

import io.book.marketplace.data.feature.logger.model.LogEvent
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.emitLogEvent(
    recorder: RemoteLogRecorded,
    logEventType: LogEvent.LogEventType,
    immediate: Boolean,
) {
    // Any exception from context creation or emission is caught and dropped, so a logging failure
    // does not reach the caller.
    recorder.runCatching {
        val timestamp = System.currentTimeMillis()
        val eventContext = this.createEventContext()
        val logEvent = LogEvent(
            clientTimestamp = timestamp,
            context = eventContext,
            logEventType = logEventType,
        )
        this.eventFlow.emit(
            value = RemoteLogRecorded.QueuedLogEvent(
                logEvent = logEvent,
                forceFlush = immediate,
            ),
        )
    }
}
