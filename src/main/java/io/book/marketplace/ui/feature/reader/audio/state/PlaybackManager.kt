/*
 * Wraps a MediaController connected to PlaybackService and exposes its playing flag and its
 * position and duration as StateFlows. The companion caches one controller and one manager, so
 * later callers get the same objects. Construction registers a PlaybackListener whose callbacks
 * call updateProgress. updateProgress then reposts itself every second on the main looper until
 * the player is idle or ended.
 */
package io.book.marketplace.ui.feature.reader.audio.state

import android.content.ComponentName
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import io.book.marketplace.ui.feature.reader.audio.service.PlaybackService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.guava.await

class PlaybackManager(
    val player: MediaController
) {
    companion object {
        var sharedController: MediaController? = null
        var instance: PlaybackManager? = null

        suspend fun buildController(context: Context): MediaController {
            val token = SessionToken(context, ComponentName(context, PlaybackService::class.java))
            return MediaController.Builder(context, token).buildAsync().await()
        }

        /**
         * Returns the cached manager if there is one. Otherwise it wraps the cached or newly built
         * controller and stores both, so getController later returns this same controller.
         */
        suspend fun getInstance(context: Context): PlaybackManager {
            instance?.let { return it }
            val controller = getController(context)
            return PlaybackManager(controller).also {
                instance = it
                sharedController = controller
            }
        }

        suspend fun getController(context: Context): MediaController {
            sharedController?.let { return it }
            return buildController(context).also {
                sharedController = it
            }
        }
    }

    /**
     * This stays public and mutable so that PlaybackListener, play and pause can write it. It
     * starts from the controller's current isPlaying value.
     */
    val isPlayingState = MutableStateFlow(player.isPlaying)
    val isPlaying: StateFlow<Boolean> = isPlayingState.asStateFlow()

    private val _progress = MutableStateFlow<Timeline?>(null)
    val progress: StateFlow<Timeline?> = _progress.asStateFlow()

    private val handler = Handler(Looper.getMainLooper())

    data class Timeline(
        val position: Long,
        val duration: Long
    )

    val listener = PlaybackListener(this)

    init {
        player.addListener(listener)
    }

    /**
     * Negative positions or durations, such as an unknown duration, are clamped to 0. A duration
     * of 0 publishes null rather than a Timeline. For example, duration -1 with position 5000
     * gives null, while duration 60000 with position 5000 gives Timeline(5000, 60000).
     */
    fun updateProgress() {
        val duration = player.duration.takeIf { it >= 0 } ?: 0L
        val position = player.currentPosition.takeIf { it >= 0 } ?: 0L

        _progress.value = if (duration == 0L) {
            null
        } else {
            Timeline(
                position = position,
                duration = duration
            )
        }

        // Removing the callback before posting keeps at most one pending tick, no matter how often
        // listeners call this method.
        handler.removeCallbacks(positionUpdater)

        if (
            player.playbackState != Player.STATE_IDLE &&
            player.playbackState != Player.STATE_ENDED
        ) {
            // Polls once a second while the player is buffering or ready. Reaching idle or ended
            // stops the loop until some callback calls updateProgress again.
            handler.postDelayed(positionUpdater, 1_000)
        }
    }

    private val positionUpdater = Runnable {
        updateProgress()
    }

    fun play() {
        // The flag rises at once instead of waiting for the listener's callback.
        player.play()
        isPlayingState.value = true
    }

    fun pause() {
        player.pause()
        isPlayingState.value = false
    }
}
