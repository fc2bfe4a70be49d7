/*
 * Holds the whole reader screen state as one immutable data class, with derived properties
 * recomputed on every read. ReaderState.toScreenState maps it to the UI state. Whether the current
 * component is an AudioComponent decides both the page name and the control type. Chapter
 * navigation works by matching the current chapter's ID against the book's chapter metadata list.
 */
package io.book.marketplace.ui.feature.reader

import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.domain.feature.book.model.FullBookDetails
import io.book.marketplace.domain.feature.chapter.model.Chapter
import io.book.marketplace.domain.feature.chapter.model.ChapterContent
import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata
import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings
import io.book.marketplace.domain.feature.specialoffer.model.SpecialOfferState
import io.book.marketplace.ui.feature.chapters.SelectedChapter
import io.book.marketplace.ui.feature.reader.audio.AudioComponent
import io.book.marketplace.ui.feature.reader.audio.state.AudioNovelState
import io.book.marketplace.ui.feature.reader.audio.service.ChapterMediaItem
import io.book.marketplace.ui.feature.reader.endbook.EndBookViewModel

/**
 * Most fields default to idle or absent values, but bookId, initialChapterId, readerSettings,
 * openAudio and chaptersDrawerState have no defaults and must always be supplied.
 */
data class ReaderState(
    val bookId: BookId,
    val initialChapterId: ChapterId?,
    val readerSettings: ReaderSettings,
    val loading: Boolean = false,
    val error: ReaderViewModel.ReaderError? = null,
    val showErrorDialog: Boolean = false,
    val closeScreen: Boolean = false,
    val openNextBook: BookId? = null,
    val openAdultContentDisclaimer: BookId? = null,
    val showAudioDialog: Boolean = false,
    val openAudio: Boolean?,
    val isBookExists: Boolean? = null,
    val bookDetails: FullBookDetails? = null,
    val inLibrary: Boolean = false,
    val endBookComponent: EndBookViewModel? = null,
    val currentChapter: ChapterMetadata? = null,
    val currentChapterComponent: ReaderComponent? = null,
    val currentChapterCommentsCount: Int? = null,
    val currentChapterBookReviewAction: ChapterContent.ReviewAction? = null,
    val chapters: List<Chapter>? = null,
    val specialOffer: SpecialOfferState? = null,
    val chaptersDrawerState: ChaptersDrawerState,
    val controllersVisible: Boolean = false,
    val showShareDialog: Boolean = false,
    val isShareLinkLoading: Boolean = false,
    val showRateApp: Boolean = false,
    val isFifthChapter: Boolean = false,
    val audioState: AudioNovelState? = null,
    val audioPlayback: ChapterMediaItem? = null,
) {
    /**
     * Analytics page name: "player" while an AudioComponent is current, and "reader" otherwise,
     * including when no component is set yet.
     */
    val page: String
        get() = when (currentChapterComponent) {
            is AudioComponent -> "player"
            else -> "reader"
        }
    /**
     * Null until bookDetails has loaded, and the same holds for chaptersMetadata below.
     */
    val book get() = bookDetails?.bookDetails?.book
    val chaptersMetadata get() = bookDetails?.chaptersMetadata

    // Position of the current chapter in the book's chapter list, or null when it is not found
    val currentChapterIndex: Int?
        get() = chaptersMetadata?.indexOfFirst { it.id == currentChapter?.id }?.takeIf { it >= 0 }

    /**
     * An audio chapter always forces AUDIO controls, overriding the control type chosen in the
     * reader settings.
     */
    val controlType: ReaderSettings.ControlType
        get() = when (currentChapterComponent) {
            is AudioComponent -> ReaderSettings.ControlType.AUDIO
            else -> readerSettings.controlType
        }

    /**
     * Null when the index is unknown or the current chapter is the last one; for example, index 2
     * in a list of 3 gives getOrNull(3), which is null.
     */
    val nextChapter: ChapterMetadata?
        get() = chaptersMetadata?.getOrNull(currentChapterIndex?.inc() ?: return null)

    /**
     * Closed carries no data, while Opened holds the book, its chapters and the optional selected
     * chapter shown in the drawer.
     */
    sealed interface ChaptersDrawerState {

        object Closed : ChaptersDrawerState

        data class Opened(
            val book: BookExtended,
            val chapters: List<Chapter>,
            val selectedChapter: SelectedChapter?
        ) : ChaptersDrawerState
    }
}
