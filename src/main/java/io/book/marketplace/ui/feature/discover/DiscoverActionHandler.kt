/*
 * Routes each discover action to one of the callbacks supplied at construction or to the view
 * model. Navigation-like actions go to the callbacks, passing along any payload. Tab changes and
 * filter resets go to the view model, and search only records a page-open event.
 */
package io.book.marketplace.ui.feature.discover

import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.booktag.model.BookTag
import io.book.marketplace.ui.feature.bookdetails.BookDetailsModel
import io.book.marketplace.ui.feature.discover.section.SectionInfo

internal class DiscoverActionHandler(
    private val onDismiss: () -> Unit,
    private val onRefresh: () -> Unit,
    private val onBack: () -> Unit,
    private val onExpand: () -> Unit,
    private val onOpenBook: (BookId) -> Unit,
    private val onOpenBookDetails: (BookDetailsModel) -> Unit,
    private val onOpenSection: (SectionInfo) -> Unit,
    private val onOpenAuthor: (UserId) -> Unit,
    private val onOpenTag: (BookTag) -> Unit,
    private val onReload: () -> Unit,
    private val viewModel: DiscoverViewModel
) : Function1<DiscoverAction, Unit> {
    override fun invoke(action: DiscoverAction) {
        // This when has a branch for every subtype declared in DiscoverAction, so a new action
        // needs a branch here.
        when (action) {
            DiscoverAction.Dismiss -> {
                onDismiss()
            }

            DiscoverAction.Refresh -> {
                onRefresh()
            }
            DiscoverAction.Back -> {
                onBack()
            }
            DiscoverAction.Expand -> {
                onExpand()
            }
            DiscoverAction.Reload -> {
                onReload()
            }

            is DiscoverAction.OpenBook -> {
                onOpenBook(action.bookId)
            }

            is DiscoverAction.OpenBookDetails -> {
                onOpenBookDetails(action.book)
            }

            is DiscoverAction.OpenSection -> {
                onOpenSection(action.section)
            }

            is DiscoverAction.OpenAuthor -> onOpenAuthor(action.userId)
            is DiscoverAction.OpenTag -> onOpenTag(action.tag)
            // Opening search only logs a page-open event, with no page argument and the name
            // "discover"; no callback is invoked.
            DiscoverAction.OpenSearch -> {
                viewModel.discoverAnalytics.analyticsManager.logPageOpen(null, "discover")
            }

            DiscoverAction.ResetFilters -> {
                // Resetting filters means switching back to the default tab, so with defaultTab as
                // TOP this always calls selectTab(TOP).
                viewModel.selectTab(DiscoverState.defaultTab)
            }

            is DiscoverAction.SelectTab -> {
                viewModel.selectTab(action.value)
            }
        }
    }
}
