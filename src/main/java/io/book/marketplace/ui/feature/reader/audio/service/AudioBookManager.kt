/*
 * Turns a chapter's audio into Media3 items and publishes each one with a state on a shared flow:
 * loading, ready, paywall, no audio or error. processChapterAudioDownload is the entry point. It
 * works on the external scope, asks the data source for the chapter file and emits the outcome.
 * For chapters with audio, bookPlaying must be set before the call. currentChapter is set only
 * after a NO_AUDIO or READY item is emitted and is cleared on release, and stopPlayback and
 * initialize both test it. getPlayerHolder stores the PlaybackManager so that releasePlayer can
 * later detach its listener and clear the shared controller.
 */
package io.book.marketplace.ui.feature.reader.audio.service

import android.app.Application
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import io.book.marketplace.R
import io.book.marketplace.data.feature.audio.AudioDataSource
import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata
import io.book.marketplace.ui.feature.reader.audio.state.PlaybackManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import percent.PercentRange

class AudioBookManager(
    private val audioDataSource: AudioDataSource,
    private val externalScope: CoroutineScope,
    private val appContext: Application
) {
    /**
     * No replay and no extra buffer: emit suspends until every current subscriber has taken the
     * item, and items emitted while nothing collects are lost.
     */
    private val _chapterMediaFlow = MutableSharedFlow<ChapterMediaItem>()
    val chapterMediaFlow: SharedFlow<ChapterMediaItem> = _chapterMediaFlow

    var bookPlaying: BookExtended? = null
    var chapters: List<ChapterMetadata>? = null

    private var playerHolder: PlaybackManager? = null

    var currentChapter: ChapterMetadata? = null

    fun processChapterAudioDownload(
        chapter: ChapterMetadata,
        startingPositionPercent: PercentRange?
    ) {
        // A chapter without audio skips both the book check and the data source, and yields a
        // single NO_AUDIO item; currentChapter changes only after subscribers have received it.
        if (!chapter.hasAudio) {
            val mediaItem = buildMediaItem(
                metadata = chapter,
                mediaUri = Uri.parse(""),
                chapterProgress = startingPositionPercent
            )
            externalScope.launch {
                _chapterMediaFlow.emit(
                    ChapterMediaItem(
                        mediaItem = mediaItem,
                        state = ChapterMediaItem.ChapterMediaState.NO_AUDIO
                    )
                )
                currentChapter = chapter
            }
            return
        }

        // A chapter with audio but no book set returns here without emitting anything.
        val book = bookPlaying ?: return

        // LOADING is emitted before the data source call, so collectors can show progress while
        // the file is fetched.
        externalScope.launch {
            _chapterMediaFlow.emit(
                ChapterMediaItem(
                    buildMediaItem(
                        metadata = chapter,
                        mediaUri = Uri.EMPTY,
                        chapterProgress = startingPositionPercent
                    ),
                    state = ChapterMediaItem.ChapterMediaState.LOADING
                )
            )

            // The file is named after the chapter id, so an id value of "42" asks for "42.mp3".
            val result = audioDataSource.updateCurrentAudioFile(
                bookId = book.id,
                chapterId = chapter.id,
                desiredFileName = "${chapter.id.value}.mp3"
            )

            if (result.isSuccess) {
                val file = result.getOrNull()

                if (file != null) {
                    currentChapter = chapter
                    _chapterMediaFlow.emit(
                        ChapterMediaItem(
                            mediaItem = buildMediaItem(
                                metadata = chapter,
                                mediaUri = Uri.fromFile(file),
                                chapterProgress = startingPositionPercent
                            ),
                            state = ChapterMediaItem.ChapterMediaState.READY
                        )
                    )
                } else {
                    // No audio file for this chapter: play the paywall audio instead
                    val paywallAudioUri = Uri.Builder()
                        .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                        .path(R.raw.authorkit_paywall_audio.toString())
                        .build()

                    // The paywall item has only a fixed id and the raw-resource URI, with no
                    // chapter metadata or extras, and it leaves currentChapter unchanged.
                    _chapterMediaFlow.emit(
                        ChapterMediaItem(
                            mediaItem = MediaItem.Builder()
                                .setMediaId("paywall_media_id")
                                .setUri(paywallAudioUri)
                                .build(),
                            state = ChapterMediaItem.ChapterMediaState.USER_INTERACTION_REQUIRED
                        )
                    )
                }
            } else {
                emitError(chapter)
            }
        }
    }

    /**
     * Called for each signed-in profile: with nothing playing, the book and chapters left from an
     * earlier profile are dropped.
     */
    fun initialize() {
        if (currentChapter == null) {
            bookPlaying = null
            chapters = null
        }
    }

    /**
     * Each call fetches the PlaybackManager and stores it, which lets releasePlayer detach it
     * later.
     */
    suspend fun getPlayerHolder(): PlaybackManager {
        return PlaybackManager.getInstance(appContext).also {
            playerHolder = it
        }
    }

    private suspend fun emitError(chapterMetadata: ChapterMetadata) {
        // The release runs on the main dispatcher because it calls into the player and the
        // controller. The ERROR item is then emitted back on the caller's dispatcher.
        withContext(Dispatchers.Main) {
            releasePlayer()
        }

        _chapterMediaFlow.emit(
            ChapterMediaItem(
                mediaItem = buildMediaItem(chapterMetadata, Uri.EMPTY, null),
                state = ChapterMediaItem.ChapterMediaState.ERROR
            )
        )
    }

    private fun releasePlayer() {
        // Once currentChapter is cleared, a later stopPlayback does nothing and initialize may
        // drop the book.
        currentChapter = null
        // If getPlayerHolder has never been called, release only clears currentChapter. Otherwise
        // it also detaches the listener and resets the shared controller and instance.
        playerHolder?.apply {
            player.removeListener(listener)
            PlaybackManager.sharedController?.release()
            PlaybackManager.sharedController = null
            PlaybackManager.instance = null
        }
    }

    fun stopPlayback() {
        // Any exception from starting the service or from the release is swallowed, so this call
        // never throws.
        runCatching {
            if (currentChapter != null) {
                // The stop request goes to PlaybackService as a start intent carrying the stop
                // extra; the player is then released.
                appContext.startService(
                    Intent(appContext, PlaybackService::class.java).apply {
                        putExtra("PlaybackService::STOP_SERVICE", true)
                    }
                )
                releasePlayer()
            }
        }
    }

    private fun buildMediaItem(
        metadata: ChapterMetadata,
        mediaUri: Uri?,
        chapterProgress: PercentRange?
    ): MediaItem {
        // Progress defaults to 0f when none is given, bookId is null when no book is set, and
        // every item built here is marked as not paywall audio.
        val extras = Bundle().apply {
            putFloat("Player::startingPositionPercent", chapterProgress?.value ?: 0f)
            putString("Player::bookId", bookPlaying?.id?.value)
            putBoolean("Player::isPaywallAudio", false)
        }

        // The book's title becomes the title and the chapter's title becomes the artist; artwork
        // is set only when the book has a cover URL.
        val mediaMetadata = MediaMetadata.Builder()
            .setTitle(bookPlaying?.title)
            .setArtist(metadata.title)
            .setArtworkUri(bookPlaying?.coverUrl?.let { Uri.parse(it) })
            .setExtras(extras)
            .build()

        // The given URI is set both on the item and in its request metadata, and the media id is
        // the chapter id.
        return MediaItem.Builder()
            .setMediaId(metadata.id.value)
            .setUri(mediaUri)
            .setMediaMetadata(mediaMetadata)
            .setRequestMetadata(
                MediaItem.RequestMetadata.Builder()
                    .setMediaUri(mediaUri)
                    .build()
            )
            .build()
    }
}
