/*
 * Waits the recorder's flush interval, then flushes pending events while holding its mutex.
 */
package io.book.marketplace.data.feature.logger.internal

import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock

private suspend fun RemoteLogRecorded.startTimerCoroutine() {
    delay(this.flushIntervalMs)
    this.mutex.withLock {
        this.flushPendingEvents()
    }
}
