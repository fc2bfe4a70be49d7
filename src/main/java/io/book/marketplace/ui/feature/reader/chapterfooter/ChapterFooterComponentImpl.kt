/*
 * Holds chapter footer state, seeded from the constructor, and fills it in as data arrives. Reader
 * settings are observed continuously. The donation count and comment count are each fetched once
 * in their own coroutine when the component is built. User actions arrive through handleAction,
 * which hands each one to the matching callback supplied by the caller.
 */
package io.book.marketplace.ui.feature.reader.chapterfooter

import io.book.marketplace.data.feature.donation.DonationRepositoryImpl
import io.book.marketplace.domain.base.execute
import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata
import io.book.marketplace.data.feature.comments.CommentsCountLambda
import io.book.marketplace.data.feature.comments.CommentsRepositoryImpl
import io.book.marketplace.domain.feature.reader.settings.ObserveReaderSettingsUseCase
import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings
import io.book.marketplace.ui.base.StateComponent
import io.book.marketplace.ui.feature.reader.CommentsCountFunction
import io.book.marketplace.ui.feature.reader.OpenDonationsFunction
import io.book.marketplace.ui.feature.reader.OpenNextChapterFunction
import io.book.marketplace.ui.feature.reader.ShareLinkFunction
import kotlinx.coroutines.launch

/**
 * The title joins the book and chapter titles with a colon and a line break. For example, book
 * "Dune" and chapter "Part 1" give "Dune:\nPart 1". Both counts start as null until loaded.
 */
class ChapterFooterComponentImpl(
    private val book: BookExtended,
    private val chapter: ChapterMetadata,
    nextChapterTitle: String?,
    isNextChapterFree: Boolean?,
    readerSettings: ReaderSettings,
    observeReaderSettingsUseCase: ObserveReaderSettingsUseCase,
    private val donationRepository: DonationRepositoryImpl,
    private val commentsRepository: CommentsRepositoryImpl,
    private val onCommentsCountLoaded: CommentsCountFunction,
    private val openNextChapter: OpenNextChapterFunction,
    private val openComments: () -> Unit,
    private val openDonations: OpenDonationsFunction,
    private val shareLink: ShareLinkFunction,
) : StateComponent<ChapterFooterState>(
    initialState = ChapterFooterState(
        readerSettings = readerSettings,
        title = "${book.title}:\n${chapter.title}",
        authorName = book.author.name,
        nextChapterTitle = nextChapterTitle,
        isNextChapterFree = isNextChapterFree,
        donationsCount = null,
        commentsCount = null
    )
),
    ChapterFooterView {

    init {
        // Every settings emission replaces readerSettings in the state, so the footer follows
        // changes made elsewhere in the reader.
        observeReaderSettingsUseCase.execute().updateStateOnEach { settings -> copy(readerSettings = settings) }

        coroutineScope.launch {
            // A count of 0 is stored as null, the same value as "not loaded". A failed fetch
            // leaves the state untouched.
            donationRepository.fetchLastDonations(book.id).onSuccess { donations ->
                updateState { copy(donationsCount = donations.count.takeIf { it > 0 }) }
            }
        }

        coroutineScope.launch {
            // runCatching keeps a failing count request from reaching the scope. On failure the
            // callback is skipped and commentsCount stays null. On success the callback receives
            // the raw count, even when it is 0, while the state stores null for 0.
            runCatching { CommentsCountLambda(commentsRepository, book.id, chapter.id).invoke() }.onSuccess { commentsCount ->
                onCommentsCountLoaded.invoke(commentsCount)
                updateState { copy(commentsCount = commentsCount.takeIf { it > 0 }) }
            }
        }
    }

    /**
     * Each action only calls the matching callback given at construction. No state changes here.
     */
    override fun handleAction(action: ChapterFooterAction) {
        when (action) {
            ChapterFooterAction.OpenComments -> {
                openComments()
            }
            ChapterFooterAction.OpenDonations -> {
                openDonations()
            }
            ChapterFooterAction.OpenNextChapter -> {
                openNextChapter()
            }

            is ChapterFooterAction.ShareLink -> {
                shareLink(action.activity)
            }
        }
    }

}
