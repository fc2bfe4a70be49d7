/*
 * Runs the reader's share-link flow for one book and chapter. It first sets the link loading flag,
 * waits an extra delay, and then collects share events from the share link manager. When the share
 * sheet shows, loading is cleared and a show_share event with book and chapter ids is tracked.
 * Completion tracks complete_sharing with the book id, and dismissal also clears loading.
 */
package io.book.marketplace.ui.feature.reader

import androidx.activity.ComponentActivity
import io.book.marketplace.domain.feature.analytics.model.Event
import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata
import io.book.marketplace.manager.sharelink.ShareEventCollector
import kotlinx.coroutines.delay

class ShareLinkLambda(private val viewModel: ReaderViewModel, private val additionLoadingTime: Long, private val activity: ComponentActivity, private val book: BookExtended, private val currentChapter: ChapterMetadata) {
    suspend operator fun invoke() {
        viewModel.updateState { setLoadingVisible(this) }

        // Keeps the loading indicator visible for additionLoadingTime milliseconds before the
        // share request starts.
        delay(additionLoadingTime)

        // collect suspends until the share flow ends, so invoke returns only after the callbacks
        // below have had their chance to run.
        viewModel.shareLinkManager.shareLinkToBookDetails(activity, book).collect(ShareEventCollector(onShowShare = {
            viewModel.updateState { clearShareState(this) }

            viewModel.analyticsTracker.analyticsManager.trackEvent(
                name = "show_share",
                group = "reader",
                params = mapOf(
                    "book_id" to Event.Param.ID(book.id),
                    "chapter_id" to Event.Param.ID(currentChapter.id),
                ),
            )
        }, onCompleteSharing = {
            logCompleteSharing(viewModel, book)
        }, onDismiss = {
            viewModel.updateState { resetLoadingState(this) }
        }
        ))
    }

    private fun setLoadingVisible(state: ReaderState): ReaderState {
        return state.copy(isLinkLoading = true)
    }

    private fun clearShareState(state: ReaderState): ReaderState {
        return state.copy(isLinkLoading = false)
    }

    private fun logCompleteSharing(viewModel: ReaderViewModel, book: BookExtended) {
        viewModel.analyticsTracker.analyticsManager.trackEvent(
            name = "complete_sharing",
            group = "reader",
            params = mapOf("book_id" to Event.Param.ID(book.id)),
        )
    }

    private fun resetLoadingState(state: ReaderState): ReaderState {
        return state.copy(isLinkLoading = false)
    }

}
