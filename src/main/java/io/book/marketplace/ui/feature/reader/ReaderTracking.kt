package io.book.marketplace.ui.feature.reader

import io.book.marketplace.domain.feature.myprofile.userevent.SendUserEventUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * Listening time: while the player plays, one "reading" user event per full minute, as the reader
 * sends while reading; a pause stops the count.
 */
class ReaderTracking(
    private val externalScope: CoroutineScope,
    private val sendUserEventUseCase: SendUserEventUseCase,
) {
    private var listeningJob: Job? = null

    fun setPaused(paused: Boolean) {
        listeningJob?.cancel()
        listeningJob = null
        if (paused) return
        listeningJob = externalScope.launch {
            while (isActive) {
                delay(TimeUnit.MINUTES.toMillis(1))
                sendUserEventUseCase.execute("reading")
            }
        }
    }
}
