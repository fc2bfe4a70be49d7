/*
 * Connects one chapter's audio view to the shared AudioBookManager. On creation it gives the
 * manager the book and chapter list, fetches the player holder asynchronously, and then follows
 * that holder's playback timeline to keep the progress bar value current. The manager's chapter
 * media flow drives the loading and no-audio flags in state. A download starts only when the
 * chapter differs from the one the manager already holds. Navigation actions pause the player
 * before calling the callbacks passed in.
 */
package io.book.marketplace.ui.feature.reader.audio

import android.text.Spanned
import io.book.marketplace.base.utils.positionPercent
import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata
import io.book.marketplace.ui.base.StateComponent
import io.book.marketplace.ui.feature.reader.audio.service.AudioBookManager
import io.book.marketplace.ui.feature.reader.audio.service.ChapterMediaItem
import io.book.marketplace.ui.feature.reader.audio.state.AudioNovelState
import io.book.marketplace.ui.feature.reader.audio.state.PlaybackManager
import io.book.marketplace.ui.feature.reader.chapterfooter.ChapterFooterComponentImpl
import io.book.marketplace.ui.feature.reader.chapterfooter.ChapterFooterView
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import percent.PercentRange

class AudioNovelComponentImpl(
    chapterContentRaw: Spanned,
    chapterFooterComponent: ChapterFooterComponentImpl,
    metadata: ChapterMetadata,
    book: BookExtended,
    currentBookChapters: List<ChapterMetadata>,
    openNextChapter: () -> Unit,
    openPreviousChapter: () -> Unit,
    openReader: () -> Unit,
    // initial value of the progress bar
    initialProgress: PercentRange,
    private val audioBookManager: AudioBookManager
) : StateComponent<AudioNovelState>(
    initialState = AudioNovelState(
        chapterTitle = metadata.title,
        bookTitle = book.title,
        coverUrl = book.coverUrl,
        playerHolder = null,
        isLoading = false,
        showNoAudioModal = false
    )
), AudioComponent {
    override val description = chapterContentRaw
    override val chapterFooter: ChapterFooterView = chapterFooterComponent
    /**
     * The app bar reads the progress field, which is updated outside state, so a progress change
     * on its own does not emit a new state.
     */
    override val appBar: PercentRange
        get() = progress

    private val chapters = currentBookChapters
    private val openNextChapter = openNextChapter
    private val openPreviousChapter = openPreviousChapter
    private val openReader = openReader
    private var progress: PercentRange = initialProgress

    init {
        // The book and chapter list are set on the manager before the holder is requested and
        // before any download starts.
        audioBookManager.bookPlaying = book
        audioBookManager.chapters = currentBookChapters

        coroutineScope.launch {
            val playerHolder = audioBookManager.getPlayerHolder()
            updateState {
                copy(
                    playerHolder = playerHolder
                )
            }
            // The progress subscription starts only once the holder exists. Until then, progress
            // stays at initialProgress.
            playerHolder.progress.onEach(::updateChapterProgress).launchIn(coroutineScope)
        }

        // A LOADING media item shows the spinner and NO_AUDIO shows the modal. Any other state
        // clears both flags.
        audioBookManager.chapterMediaFlow.updateStateOnEach {
            copy(
                isLoading = it.state == ChapterMediaItem.ChapterMediaState.LOADING,
                showNoAudioModal = it.state == ChapterMediaItem.ChapterMediaState.NO_AUDIO
            )
        }

        when {
            // When the chapter id differs from the manager's current chapter, that chapter becomes
            // current and its audio download starts from initialProgress. When it is already
            // current, nothing is restarted, so playback that is already running continues.
            metadata.id != audioBookManager.currentChapter?.id -> //not current chapter, update it
                if (audioBookManager.currentChapter != metadata) {
                    audioBookManager.currentChapter = metadata
                    audioBookManager.processChapterAudioDownload(metadata, initialProgress)
                }

            // Reached only for the chapter that is already current. If that chapter has no audio,
            // the modal is shown at once because no download will report NO_AUDIO.
            !metadata.hasAudio -> // current chapter without audio
                updateState {
                    copy(showNoAudioModal = true)
                }
        }
    }

    override fun handleAction(action: AudioNovelAction) {
        when (action) {
            AudioNovelAction.NextChapter -> {
                // If the holder has not loaded yet, nothing is paused.
                getState().playerHolder?.pause()
                openNextChapter()
            }

            AudioNovelAction.PreviousChapter -> {
                getState().playerHolder?.pause()
                openPreviousChapter()
            }

            // Opening the text reader does not pause the player.
            AudioNovelAction.OpenReader -> openReader()
        }
    }

    /**
     * A null timeline leaves progress unchanged.
     */
    private fun updateChapterProgress(timeline: PlaybackManager.Timeline?) {
        timeline?.let {
            // negative positions count as zero
            val currentPosition = intArrayOf(
                it.position.toInt(),
                0
            ).maxOf { position -> position }
            // For example, position -500 becomes 0 in the max with 0, and positionPercent then
            // receives that position together with the duration.
            val totalDuration = it.duration.toInt()
            progress = when {
                // While the no-audio modal is shown, progress is forced to 0% whatever the
                // timeline reports.
                getState().showNoAudioModal -> PercentRange(0f)
                else ->
                    positionPercent(
                        total = totalDuration,
                        current = currentPosition
                    )
            }
        }
    }
}
