/*
 * Holds one immutable snapshot of the reader screen: navigation targets, dialog and bar flags,
 * settings, the current chapter and its content, plus a derived audio flag.
 */
package io.book.marketplace.ui.feature.reader

import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata
import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings
import io.book.marketplace.ui.feature.reader.audio.AudioComponent
import io.book.marketplace.ui.feature.reader.endbook.EndBookViewModel

data class ReaderUiState(
    val closeScreen: Boolean,
    val openNextBook: BookId?,
    val openRemovedBook: BookId?,
    val showErrorDialog: Boolean,
    val readerSettings: ReaderSettings,
    val showToolbar: Boolean,
    val showBottomBar: Boolean,
    val inLibrary: Boolean,
    val currentChapter: ChapterMetadata?,
    val chaptersDrawerState: ReaderState.ChaptersDrawerState,
    val currentChapterCommentsCount: Int?,
    val specialOfferState: Long?,
    val showShareBookDialog: Boolean,
    val isShareLinkLoading: Boolean,
    val openAppReview: Boolean,
    val endBookComponent: EndBookViewModel?,
    val contentState: ContentState,
    val openAdultContentDisclaimer: BookId?,
    val showOpenAudioDialog: Boolean
) {

    /**
     * Elvis binds tighter than ||, so a null chapter reads as false and the content check still
     * decides; it is recomputed on every copy().
     */
    val hasAudio = currentChapter?.hasAudio ?: false || hasAudioContent()

    fun hasAudioContent(): Boolean {
        // Loading and Error fail the safe cast and give false.
        return (contentState as? ContentState.Content)?.chapterComponent is AudioComponent
    }
}
