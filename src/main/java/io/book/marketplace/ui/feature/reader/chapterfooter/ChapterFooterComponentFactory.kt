/*
 * Builds a chapter footer component from a book, a chapter, next-chapter details and the current
 * reader settings. It also takes the callbacks the footer calls when comments load and when the
 * user navigates, opens comments or donations, or shares.
 */
package io.book.marketplace.ui.feature.reader.chapterfooter

import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata
import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings
import io.book.marketplace.ui.feature.reader.CommentsCountFunction
import io.book.marketplace.ui.feature.reader.OpenDonationsFunction
import io.book.marketplace.ui.feature.reader.OpenNextChapterFunction
import io.book.marketplace.ui.feature.reader.ShareLinkFunction

interface ChapterFooterComponentFactory {
    /**
     * nextChapterTitle and isNextChapterFree may be null. They go unchanged into the footer's
     * initial state.
     */
    fun create(
        book: BookExtended,
        chapter: ChapterMetadata,
        nextChapterTitle: String?,
        isNextChapterFree: Boolean?,
        readerSettings: ReaderSettings,
        onCommentsCountLoaded: CommentsCountFunction,
        openNextChapter: OpenNextChapterFunction,
        openComments: () -> Unit,
        openDonations: OpenDonationsFunction,
        shareLink: ShareLinkFunction
    ): ChapterFooterComponentImpl
}
