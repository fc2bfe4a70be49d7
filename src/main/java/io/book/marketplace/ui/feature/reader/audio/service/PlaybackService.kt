/*
 * Runs audio-book playback as a media session service. onCreate builds an ExoPlayer, wraps it in
 * TrackingForwardingPlayer and attaches PlayerEventListener. It exposes the player through a
 * MediaSession with two custom layout buttons, and starts collectors on
 * audioBookManager.chapterMediaFlow. reportPosition writes listening progress to the repository:
 * once a second from progressJob while playing, and again on stop, playlist change and release.
 * Several members are internal so that the wrapper player can start and cancel that loop.
 * pendingSeekProgress is applied once the player becomes ready, and when a chapter ends the
 * listener asks the manager for the next one.
 */
package io.book.marketplace.ui.feature.reader.audio.service

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Bundle

import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.CommandButton
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand

import com.google.common.collect.ImmutableList

import dagger.hilt.android.AndroidEntryPoint

import io.book.marketplace.data.feature.userbook.UserBooksRepositoryImpl
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.domain.feature.userbooks.model.ChapterContentType

import io.book.marketplace.R
import io.book.marketplace.base.utils.positionFromProgress
import io.book.marketplace.base.utils.progressFromPosition
import io.book.marketplace.domain.feature.myprofile.userevent.SendUserEventUseCase as TrackUserEventUC
import io.book.marketplace.manager.deeplink.DeepLink
import io.book.marketplace.manager.deeplink.RouteUriBuilder
import io.book.marketplace.ui.feature.reader.ReaderTracking

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext

import percent.PercentRange as Progress

@AndroidEntryPoint
class PlaybackService : HiltPlaybackService() {

    @Inject
    lateinit var audioBookManager: AudioBookManager

    @Inject
    lateinit var repository: UserBooksRepositoryImpl

    @Inject
    lateinit var externalScope: CoroutineScope

    @Inject
    lateinit var userEventTracker: TrackUserEventUC

    @Inject
    lateinit var tracking: ReaderTracking

    /**
     * Null before onCreate and after releasePlayer; every use goes through ?. or an early return,
     * so calls that arrive after release do nothing.
     */
    internal var mediaSession: MediaSession? = null

    private var contentIntent: PendingIntent? = null

    /**
     * Handle of the once-a-second progress loop; startProgressJob sets it, and
     * TrackingForwardingPlayer cancels and clears it on pause and stop.
     */
    internal var progressJob: Job? = null

    // Parent of the collectors that onCreate starts in externalScope; onDestroy cancels it.
    private val collectorsJob = Job()

    /**
     * Commands are matched by their action string; these same instances are set on the layout
     * buttons built in onCreate.
     */
    private val seekForwardAction = SessionCommand("ACTION_SEEK_15_FORWARD", Bundle.EMPTY)
    private val seekBackwardAction = SessionCommand("ACTION_SEEK_15_BACKWARD", Bundle.EMPTY)

    /**
     * Fraction of the chapter to seek to the next time the player reaches STATE_READY; it is
     * clamped when applied and cleared after one use.
     */
    internal var pendingSeekProgress: Float? = null

    /**
     * Every controller gets the same session; after release this returns null, which refuses the
     * connection.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? {
        return mediaSession
    }

    override fun onCreate() {
        super.onCreate()

        val audioAttributes = AudioAttributes.Builder()
            .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
            .setUsage(C.USAGE_MEDIA)
            .build()

        // With handleAudioFocus = true, ExoPlayer requests audio focus itself and pauses or ducks
        // when another app takes it.
        val _player = ExoPlayer.Builder(this)
            .setAudioAttributes(audioAttributes, /* handleAudioFocus= */ true)
            .build()

        // The session is built on this wrapper, not on _player, so play, pause and stop from
        // controllers and the notification go through TrackingForwardingPlayer's overrides.
        val player = TrackingForwardingPlayer(_player, this)

        player.addListener(PlayerEventListener())

        val seekForwardCommandButton = CommandButton.Builder(CommandButton.ICON_UNDEFINED)
            .setSessionCommand(seekForwardAction)
            .setDisplayName("seek15SecForward")
            .setIconResId(R.drawable.round_forward_15_24)
            .build()

        val seekBackwardCommandButton = CommandButton.Builder(CommandButton.ICON_UNDEFINED)
            .setSessionCommand(seekBackwardAction)
            .setDisplayName("seek15SecBackward")
            .setIconResId(R.drawable.round_replay_15_24)
            .build()

        // Must run before the session is built, because the builder reads contentIntent; if no
        // book is playing yet, the session gets no session activity.
        buildContentIntent()

        mediaSession = MediaSession.Builder(this, player)
            .apply { contentIntent?.let { setSessionActivity(it) } }
            .setCallback(SessionCallback())
            .setCustomLayout(ImmutableList.of(seekBackwardCommandButton, seekForwardCommandButton))
            .build()

        // Pauses playback when an item reports NO_AUDIO. Adding collectorsJob to the context
        // replaces externalScope's own Job, so both collectors are children of collectorsJob and
        // end when it is cancelled.
        audioBookManager.chapterMediaFlow
            .filter { mediaSession != null }
            .onEach { item ->
                when (item.state) {
                    ChapterMediaItem.ChapterMediaState.NO_AUDIO -> mediaSession?.player?.pause()
                    else -> Unit
                }
            }
            .launchIn(externalScope + Dispatchers.Main + collectorsJob)

        // The chapters the manager has fetched are queued on the session's player.
        MappingFlow<ChapterMediaItem, ChapterMediaItem>(audioBookManager.chapterMediaFlow, this, 0)
            .onEach { ObserveMediaItemsLambda(this).invoke(it) }
            .launchIn(externalScope + Dispatchers.Main + collectorsJob)
    }

    override fun onDestroy() {
        // Releasing first sets mediaSession to null, so the filter above drops any item emitted
        // while the collectors are being cancelled.
        releasePlayer()
        collectorsJob.cancel()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A start intent with the STOP_SERVICE extra tears the service down: it saves the
        // position, releases the player, removes the notification and stops.
        if (intent?.getBooleanExtra("PlaybackService::STOP_SERVICE", false) == true) {
            releasePlayer()
            stopForeground(Service.STOP_FOREGROUND_REMOVE)
            stopSelf()
        }
        super.onStartCommand(intent, flags, startId)
        // START_STICKY asks the system to recreate the service if it is killed.
        return Service.START_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        // Swiping the app away pauses playback before the service stops itself.
        if (mediaSession?.player?.playWhenReady == true) {
            mediaSession?.player?.pause()
        }
        stopSelf()
    }

    private fun buildContentIntent() {
        // The app's launcher (StartActivity) opens the book.
        val intent = packageManager.getLaunchIntentForPackage(packageName) ?: return
        // With no book playing, no intent is built and contentIntent stays null.
        val book = audioBookManager.bookPlaying ?: return
        val bookId = book.id
        intent.putExtra(
            "deeplink",
            RouteUriBuilder.toUriString(DeepLink.DeepLinkRoute.BookDetails(bookId, null))
        )

        // Request code 1001 with FLAG_UPDATE_CURRENT makes a later call replace the deeplink extra
        // on the existing PendingIntent instead of adding another one.
        contentIntent = PendingIntent.getActivity(
            this,
            1001,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    private inner class PlayerEventListener : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            val player = mediaSession?.player ?: return

            if (playbackState == Player.STATE_ENDED && player.mediaItemCount > 0) {
                // The paywall item is rewound to its default position, and playback does not move
                // on to another chapter.
                if (player.currentMediaItem?.mediaId == "paywall_media_id") {
                    player.seekToDefaultPosition(player.currentMediaItemIndex)

                    return
                }

                val manager = audioBookManager
                // If the current chapter is not in the list, indexOfFirst gives -1 and the index
                // falls back to 0, so index 1 is requested next. With chapters [a, b, c] and b
                // current, the index is 1 and c is next. With c current, getOrNull(3) is null and
                // nothing is requested.
                val currentIndex = manager.chapters?.indexOfFirst { it.id == manager.currentChapter?.id }?.takeIf { it >= 0 } ?: 0
                val nextIndex = currentIndex + 1
                val nextChapter = manager.chapters?.let { chapters -> chapters.getOrNull(nextIndex) }

                if (nextChapter != null && manager.currentChapter != nextChapter) {
                    manager.processChapterAudioDownload(
                        chapter = nextChapter,
                        startingPositionPercent = null,
                    )
                }
            }

            // Applies a stored resume point once the new item is ready. An unset duration, such as
            // the C.TIME_UNSET the wrapper reports for the paywall item, is coerced to 0.
            if (playbackState == Player.STATE_READY) {
                mediaSession?.player?.let { player ->
                    val duration = player.duration.coerceAtLeast(0L)
                    pendingSeekProgress?.let { pendingProgress ->
                        val clampedProgress = pendingProgress.coerceIn(0f, 0.9f)
                        val targetPosition = positionFromProgress(duration.toInt(), Progress(clampedProgress))
                        // A target of 0 is skipped because the player already starts there; the
                        // pending value is cleared either way, so it is applied only once.
                        if (targetPosition > 0) {
                            player.seekTo(targetPosition.toLong())
                        }
                        pendingSeekProgress = null
                    }
                }
            }
        }

        override fun onMediaItemTransition(
            mediaItem: MediaItem?,
            reason: Int,
        ) {
            // A replaced playlist saves the position of the item that is now current.
            if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED && mediaItem != null) {
                reportPosition()
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                // Only the start is handled here; stopping the loop is left to the wrapper's pause
                // and stop.
                startProgressJob()
            }
        }
    }

    private inner class SessionCallback : MediaSession.Callback

    private fun releasePlayer() {
        // The position is read before release, while the player still has its current item.
        reportPosition()

        mediaSession?.player?.release()
        mediaSession?.release()
        mediaSession = null
    }

    internal fun reportPosition() {
        val session = mediaSession ?: return
        val player = session.player
        val currentItem = player.currentMediaItem ?: return
        // Items without a Player::bookId extra are not saved.
        val bookId = currentItem.mediaMetadata.extras?.getString("Player::bookId") ?: return
        val href = currentItem.mediaId

        val duration = player.duration.toInt().coerceAtLeast(0)
        // For the paywall item the full duration is passed as the position, instead of the live
        // position.
        val injectPosition = if (href == "paywall_media_id") duration else player.currentPosition.toInt()
        val progress = progressFromPosition(duration, injectPosition)

        // The save runs in externalScope, not under collectorsJob, so cancelling that job in
        // onDestroy does not cancel the save.
        externalScope.launch {
            repository.saveReadingProgress(
                id = BookId(bookId),
                chapterId = ChapterId(href),
                progress = progress,
                type = ChapterContentType.AUDIO,
            )
        }
    }

    internal fun startProgressJob() {
        // Both play() and onIsPlayingChanged(true) call this, and this guard keeps it to one loop.
        if (progressJob?.isActive == true) {
            return
        }
        progressJob = externalScope.launch {
            while (isActive) {
                delay(1_000)
                // reportPosition reads the player, so it runs on the main thread. Cancelling
                // progressJob ends the loop, because delay throws on cancellation.
                withContext(Dispatchers.Main) { reportPosition() }
            }
        }
    }
}
