/*
 * Turns playback states reported for a chapter media item into reader view model actions:
 * advancing chapters, reopening the matching chapter, or reducing state on error. It returns
 * early, doing nothing, while chapter metadata is null.
 */
package io.book.marketplace.ui.feature.reader

import io.book.marketplace.ui.feature.reader.audio.service.ChapterMediaItem
import io.book.marketplace.ui.feature.reader.audio.service.ChapterMediaItem.ChapterMediaState
import reducers.AdLoadingToggle

class MediaItemObserver(private val viewModel: ReaderViewModel) {

    suspend fun observe(audiobook: ChapterMediaItem) {
        val mediaId = audiobook.mediaItem.mediaId
        val allChapters = viewModel.currentState.chaptersMetadata ?: return
        // This is null when no chapter id equals the media id, and then ERROR and NO_AUDIO do
        // nothing.
        val changed = allChapters.find { it.id.value == mediaId }
        val currentId = viewModel.currentState.currentChapter?.id
        val playingId = viewModel.audioBookManager.playingChapter?.id
        // This is also true when both ids are null, so READY then does not advance.
        val sameId = (currentId == playingId)
        when (audiobook.state) {
            ChapterMediaState.USER_INTERACTION_REQUIRED -> viewModel.openNextChapter()
            ChapterMediaState.READY -> if (!sameId) viewModel.openNextChapter()
            ChapterMediaState.ERROR -> changed?.let { viewModel.reduceState(AdLoadingToggle(it, 6)) }
            ChapterMediaState.NO_AUDIO -> changed?.let { viewModel.openChapter(it) }
            else -> Unit
        }
    }
}
