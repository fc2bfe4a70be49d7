/*
 * Wraps the service's ExoPlayer so that play, pause and stop also update source.tracking and start
 * or cancel the service's progress loop. It also hides the paywall item's duration by reporting
 * C.TIME_UNSET.
 */
package io.book.marketplace.ui.feature.reader.audio.service

import androidx.media3.common.C
import androidx.media3.common.ForwardingPlayer
import androidx.media3.exoplayer.ExoPlayer

internal class TrackingForwardingPlayer(
    _player: ExoPlayer,
    val source: PlaybackService
) : ForwardingPlayer(_player) {
    override fun play() {
        super.play()

        source.tracking.setPaused(false)
        source.startProgressJob()
    }

    override fun pause() {
        super.pause()

        source.tracking.setPaused(true)

        source.progressJob?.cancel()
        source.progressJob = null
    }

    override fun stop() {
        super.stop()
        // stop saves the position once more before cancelling the loop, while pause relies on the
        // last per-second save.
        source.reportPosition()

        source.progressJob?.cancel()
        source.progressJob = null
    }

    override fun getDuration(): Long {
        val currentItem = wrappedPlayer.currentMediaItem
        if (currentItem?.mediaId == "paywall_media_id") {
            return C.TIME_UNSET
        }

        return wrappedPlayer.duration
    }
}
