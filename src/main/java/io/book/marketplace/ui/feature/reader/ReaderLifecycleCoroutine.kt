/*
 * Reacts to app lifecycle events. On stop it saves the last visited chapter in externalScope and
 * cancels reading-time tracking, on start it resumes tracking, and other events are ignored.
 */
package io.book.marketplace.ui.feature.reader

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.launch

fun ReaderViewModel.handleAppLifecycle(appLifecycle: Lifecycle.Event) {
    when (appLifecycle) {
        Lifecycle.Event.ON_STOP -> {
            externalScope.launch {
                UpdateLastVisitedChapterCoroutine(this@handleAppLifecycle)
            }
            trackingJob?.cancel()
            trackingJob = null
        }

        Lifecycle.Event.ON_START -> startTrackReadingTime()
        else -> Unit
    }
}
