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
import io.book.marketplace.ui.feature.reader.endbook.EndBookViewModel

/**
 * Immutable snapshot of the reader screen; toScreenState derives what the UI shows from it.
 */
internal data class ReaderState(
    val bookId: BookId,
    val initialChapterId: ChapterId?,
    val readerSettings: ReaderSettings,
    val isLoading: Boolean,
    val error: ReaderViewModel.ReaderError?,
    val showErrorDialog: Boolean,
    val closeScreen: Boolean,
    val openNextBook: BookId?,
    val openAdultContentDisclaimer: BookId?,
    val showOpenAudioDialog: Boolean,
    val isAudioRequested: Boolean?,
    val isBookExists: Boolean?,
    val fullBookDetails: FullBookDetails?,
    val inLibrary: Boolean,
    val endBookComponent: EndBookViewModel?,
    val currentChapter: ChapterMetadata?,
    val currentChapterComponent: ReaderComponent?,
    val currentChapterCommentsCount: Int?,
    val currentChapterBookReviewAction: ChapterContent.ReviewAction?,
    val userChapters: List<Chapter>?,
    val specialOfferState: SpecialOfferState?,
    val chaptersDrawerState: ChaptersDrawerState,
    val showControllers: Boolean,
    val showShareBookDialog: Boolean,
    val isShareLinkLoading: Boolean,
    val openAppReview: Boolean
) {
    /**
     * "player" only for an audio component; any other component, or none yet, counts as "reader".
     */
    val readerMode: String
        get() = when (currentChapterComponent) {
            is AudioComponent -> "player"
            else -> "reader"
        }
    /**
     * Null until fullBookDetails has loaded.
     */
    val book get() = fullBookDetails?.bookDetails?.book
    val chaptersMetadata get() = fullBookDetails?.chaptersMetadata

    // Position of the current chapter in the book's chapter list, or null when it is not found
    val currentChapterIndex: Int?
        get() = chaptersMetadata?.indexOfFirst { it.id == currentChapter?.id }?.takeIf { it >= 0 }

    /**
     * An audio component always forces AUDIO controls, whatever the saved setting says.
     */
    val controlType: ReaderSettings.ControlType
        get() = when (currentChapterComponent) {
            is AudioComponent -> ReaderSettings.ControlType.AUDIO
            else -> readerSettings.controlType
        }

    /**
     * Null when the current chapter is not found or is the last one, e.g. index 4 of 5 chapters
     * gives getOrNull(5), which is null.
     */
    val nextChapter: ChapterMetadata?
        get() = chaptersMetadata?.getOrNull(currentChapterIndex?.inc() ?: return null)

    /**
     * The open drawer keeps its own book and chapter list, apart from fullBookDetails.
     */
    sealed interface ChaptersDrawerState {

        object Closed : ChaptersDrawerState

        data class Open(
            val book: BookExtended,
            val chapters: List<Chapter>,
            val selectedChapter: SelectedChapter?
        ) : ChaptersDrawerState
    }
}
