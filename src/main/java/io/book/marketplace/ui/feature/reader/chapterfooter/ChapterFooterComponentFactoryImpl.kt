/*
 * Builds the footer shown under each chapter, joining the per-chapter data and callbacks from the
 * caller with the settings use case and the donation and comments repositories this factory holds.
 * Each create call makes a new footer; the repositories and the use case are shared by every
 * footer it makes. All arguments pass through by position, with the held dependencies placed after
 * the reader settings and before the callbacks.
 */
package io.book.marketplace.ui.feature.reader.chapterfooter

import io.book.marketplace.data.feature.comments.CommentsRepositoryImpl
import io.book.marketplace.data.feature.donation.DonationRepositoryImpl
import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata
import io.book.marketplace.domain.feature.reader.settings.ObserveReaderSettingsUseCase
import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings
import io.book.marketplace.ui.feature.reader.CommentsCountFunction
import io.book.marketplace.ui.feature.reader.OpenDonationsFunction
import io.book.marketplace.ui.feature.reader.OpenNextChapterFunction
import io.book.marketplace.ui.feature.reader.ShareLinkFunction

/** Builds each chapter's footer with the settings use case and the two count repositories. */
class ChapterFooterComponentFactoryImpl(
    private val observeReaderSettingsUseCase: ObserveReaderSettingsUseCase,
    private val donationRepository: DonationRepositoryImpl,
    private val commentsRepository: CommentsRepositoryImpl,
) : ChapterFooterComponentFactory {
    /**
     * nextChapterTitle and isNextChapterFree may be null and are passed on unchanged. The three
     * held dependencies sit between readerSettings and onCommentsCountLoaded in the constructor
     * call, so the order here must follow the constructor.
     */
    override fun create(
        book: BookExtended,
        chapter: ChapterMetadata,
        nextChapterTitle: String?,
        isNextChapterFree: Boolean?,
        readerSettings: ReaderSettings,
        onCommentsCountLoaded: CommentsCountFunction,
        openNextChapter: OpenNextChapterFunction,
        openComments: () -> Unit,
        openDonations: OpenDonationsFunction,
        shareLink: ShareLinkFunction,
    ) = ChapterFooterComponentImpl(
        book, chapter, nextChapterTitle, isNextChapterFree, readerSettings, observeReaderSettingsUseCase,
        donationRepository, commentsRepository, onCommentsCountLoaded, openNextChapter, openComments,
        openDonations, shareLink,
    )
}
