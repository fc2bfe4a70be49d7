/*
 * Gathers the reader's inputs in one sealed interface, so a when over ReaderAction can cover every
 * case. Most cases are objects with no data. The classes carry what the handler needs: the opened
 * flag, the tapped book or chapter, or the host activity.
 */
package io.book.marketplace.ui.feature.reader

import androidx.activity.ComponentActivity
import io.book.marketplace.domain.feature.book.model.Book
import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata

/**
 * What the reader screen sends to ReaderViewModel.onAction.
 */
sealed interface ReaderAction {
    class Opened(val isRestored: Boolean) : ReaderAction
    object NextBookEvent : ReaderAction
    object BackPressedEvent : ReaderAction
    object Started : ReaderAction
    object Stopped : ReaderAction
    object RetryClicked : ReaderAction
    class BookClicked(val book: Book) : ReaderAction
    class ChapterClicked(val chapter: ChapterMetadata) : ReaderAction
    object GiftClicked : ReaderAction
    object ReportClicked : ReaderAction
    object ChapterShareClicked : ReaderAction
    object MenuClicked : ReaderAction
    object CommentsClicked : ReaderAction
    /**
     * This case and ShareEvent hold a ComponentActivity, so these actions should not be kept
     * beyond that activity's lifetime.
     */
    class RateAppClicked(val activity: ComponentActivity) : ReaderAction
    object ListenClicked : ReaderAction
    object ReadClicked : ReaderAction
    object DonateClicked : ReaderAction
    object ChaptersClicked : ReaderAction
    object ChaptersDrawerClosed : ReaderAction
    object LibraryClicked : ReaderAction
    class ShareEvent(val activity: ComponentActivity) : ReaderAction
    object AudioDialogDismissed : ReaderAction
    object AudioDialogShown : ReaderAction
}
