/*
 * Relays Media3 player callbacks to its PlaybackManager. Playback state, command, play-when-ready
 * and media-item changes make the manager recompute progress, while is-playing changes set the
 * manager's playing flag.
 */
package io.book.marketplace.ui.feature.reader.audio.state

import androidx.media3.common.MediaItem
import androidx.media3.common.Player

class PlaybackListener(private val owner: PlaybackManager) : Player.Listener {

    override fun onEvents(player: Player, events: Player.Events) {
        // A single change can reach both this method and onPlaybackStateChanged, so updateProgress
        // may run twice. That is harmless because each call clears the pending tick before posting
        // a new one.
        if (
            events.containsAny(
                Player.EVENT_PLAYBACK_STATE_CHANGED,
                Player.EVENT_PLAY_WHEN_READY_CHANGED,
                Player.EVENT_IS_PLAYING_CHANGED,
                Player.EVENT_AVAILABLE_COMMANDS_CHANGED
            )
        ) {
            owner.updateProgress()
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        owner.updateProgress()
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // Во время буферизации флаг воспроизведения не обновляем
        if (owner.player.playbackState == Player.STATE_BUFFERING) return
        owner.isPlayingState.value = isPlaying
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        owner.updateProgress()
    }
}
