package io.book.marketplace.ui.feature.bookreview.review

import analytics.BookReviewTracking
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class ShareReviewLambda(
    private val viewModel: BookReviewViewModel,
    private val activity: ComponentActivity,
    private val url: String,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Returns once collection is launched. The flow is collected in the activity's lifecycleScope,
     * not the given scope, so successes keep being tracked until the activity is destroyed.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val shareFlow = viewModel.shareLinkManager.shareBookReviewLink(activity, url)

        // Every successful share is tracked while the activity is alive.
        FilteredShareFlow(shareFlow)
            .onEach {
                val tracking = viewModel.tracking
                // The book id is read from the state at the moment of each success.
                val bookId = viewModel.currentState.bookId
                tracking.analyticsManager.trackEvent(
                    "complete_sharing",
                    "review",
                    BookReviewTracking.bookParams(bookId)
                )
            }
            .launchIn(activity.lifecycleScope)
    }
}
