/*
 * Reports a "reading" event once per minute while the given scope stays active. The first report
 * comes only after a full minute.
 */
package io.book.marketplace.ui.feature.reader.audio.service

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class TrackListeningTimeLambda(private val playbackSession: PlaybackService) {
  suspend operator fun invoke(lifecycleScope: CoroutineScope) {
    while (lifecycleScope.isActive) {
      delay(TimeUnit.MINUTES.toMillis(1))
      playbackSession.userEventTracker.execute("reading")
    }
  }
}
