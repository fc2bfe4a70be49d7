/*
 * Runs the sharing of a book link: shareLink sets the loading flag and hides the share onboarding,
 * waits the extra delay, then collects the share manager's flow through a collector with three
 * callbacks. These callbacks log analytics and update isShareLoading and isShareError. The state
 * helpers only return copies of BookDetailsScreenState and take effect through reduceState.
 */
package io.book.marketplace.ui.feature.bookdetails

import androidx.activity.ComponentActivity
import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.manager.sharelink.ShareEventCollector
import kotlinx.coroutines.delay

internal object ShareLinkCoroutine {
    fun logShowShare(
        viewModel: BookDetailsViewModel,
        book: BookExtended
    ) {
        // Clears loading but leaves isShareError as it was.
        viewModel.reduceState { resetShareState(this) }
        viewModel.analyticsManager.trackEvent(
            "show_share", "book",
            mapOf("book_id" to book.id.value),
            false
        )
    }

    fun hideLoadingState(viewModel: BookDetailsViewModel) {
        // Ends loading and sets isShareError.
        viewModel.reduceState { withShareFailed(this) }
    }

    fun logCompleteSharing(
        viewModel: BookDetailsViewModel,
        book: BookExtended
    ) {
        // Only logs; the share state is left unchanged.
        viewModel.analyticsManager.trackEvent(
            "complete_sharing", "book",
            mapOf("book_id" to book.id.value),
            false
        )
    }

    fun resetShareState(state: BookDetailsScreenState): BookDetailsScreenState {
        return state.copy(
            isShareLoading = false
        )
    }

    fun withSharePending(state: BookDetailsScreenState): BookDetailsScreenState {
        return state.copy(
            showShareOnboarding = false,
            isShareLoading = true
        )
    }

    fun withShareFailed(state: BookDetailsScreenState): BookDetailsScreenState {
        return state.copy(
            isShareLoading = false,
            isShareError = true
        )
    }
}

internal suspend fun BookDetailsViewModel.shareLink(
    additionLoadingTime: Long,
    activity: ComponentActivity,
    book: BookExtended
) {
    reduceState { ShareLinkCoroutine.withSharePending(this) }
    // With additionLoadingTime 0 the delay returns at once; a value of 500 keeps the loading flag
    // shown for half a second before sharing starts.
    delay(timeMillis = additionLoadingTime)
    shareLinkManager.shareLinkToBookDetails(activity, book).collect(
        ShareEventCollector(
            { ShareLinkCoroutine.logShowShare(this, book) },
            { ShareLinkCoroutine.logCompleteSharing(this, book) },
            { ShareLinkCoroutine.hideLoadingState(this) }
        )
    )
}
