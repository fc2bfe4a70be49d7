/*
 * Defines the closed set of signals the reader screen can raise. Because the interface is sealed,
 * a when over ReaderEvent can be exhaustive with no else branch. Events without data are
 * singletons, while the others carry a book, chapter, audio flag or activity.
 */
package io.book.marketplace.ui.feature.reader

import android.app.Activity
import androidx.activity.ComponentActivity
import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata

sealed interface ReaderEvent {
    object ShareEvent : ReaderEvent

    object LibraryEvent : ReaderEvent

    object SearchEvent : ReaderEvent

    object BookmarkEvent : ReaderEvent

    object TocEvent : ReaderEvent

    object AdultContentEvent : ReaderEvent

    object SettingsEvent : ReaderEvent

    object PaywallEvent : ReaderEvent

    object RecommendedEvent : ReaderEvent

    object ReportEvent : ReaderEvent

    object DeleteBookEvent : ReaderEvent

    /**
     * Payload events are plain classes, not data classes, so two instances compare by identity
     * even when they hold the same book.
     */
    class OpenBookEvent(val book: BookExtended) : ReaderEvent

    object BackPressedEvent : ReaderEvent

    class OpenChapterEvent(val chapter: ChapterMetadata) : ReaderEvent

    object DismissEvent : ReaderEvent

    object DonationsEvent : ReaderEvent

    object ReviewEvent : ReaderEvent

    object CommentsEvent : ReaderEvent

    object NextChapterEvent : ReaderEvent

    object NextBookEvent : ReaderEvent

    object RefreshEvent : ReaderEvent

    class AudioToggleEvent(val openAudio: Boolean) : ReaderEvent

    object CloseAudioDialogEvent : ReaderEvent

    class ShareActivityEvent(val activity: ComponentActivity) : ReaderEvent

    /**
     * Takes the base Activity type, whereas ShareActivityEvent needs a ComponentActivity, the same
     * type ShareLinkFunction accepts.
     */
    class ActivityEvent(val activity: Activity) : ReaderEvent
}
