/*
 * Picks one of two behaviours from the integer kind. Kind 0 sends an authorization method choice
 * to one of three no-argument callbacks. Any other kind adds book-details rows to a lazy list. The
 * untyped callback, payload and state slots are cast only when invoke runs, so the caller must
 * pass values that match the chosen kind. In the list branch, the order of the item calls sets the
 * order on screen: book list, spacer, image header, description, tags, details header, then
 * donations, reviews and similar books once details succeed, and a divider while loading.
 */
package io.book.marketplace.ui.feature.authorization

import androidx.compose.foundation.lazy.LazyListScope
import io.book.marketplace.base.model.Loadable
import io.book.marketplace.base.model.getOrNull
import io.book.marketplace.base.model.isLoading
import io.book.marketplace.base.model.isSuccess
import io.book.marketplace.domain.feature.book.model.FullBookDetails
import io.book.marketplace.ui.feature.bookdetails.BookDetailsAction
import io.book.marketplace.ui.feature.bookdetails.BookDetailsComposables
import io.book.marketplace.ui.feature.bookdetails.BookDetailsScreenState
import io.book.marketplace.ui.feature.bookdetails.BooksListItem
import io.book.marketplace.ui.feature.bookdetails.DescriptionItem
import io.book.marketplace.ui.feature.bookdetails.DetailsHeaderItem
import io.book.marketplace.ui.feature.bookdetails.DonationsItem
import io.book.marketplace.ui.feature.bookdetails.ExtendedBooksItem
import io.book.marketplace.ui.feature.bookdetails.ImageHeaderItem
import io.book.marketplace.ui.feature.bookdetails.ReviewsItem
import io.book.marketplace.ui.feature.bookdetails.TagsItem
import io.book.marketplace.ui.uikit.itemSpacerVertical
import app.reader.theme.SpacingTokens

/**
 * Implements the one-argument function type so an instance can be passed where a lambda from Any?
 * to Any? is expected; slot values that don't match the kind fail with ClassCastException only
 * when invoke runs, not at construction.
 */
class AuthorizationActionHandler2(
    private val kind: Int,
    private val callback: Function<*>,
    private val payload: Any?,
    private val state: Any?,
) : (Any?) -> Any? {

    override fun invoke(argument: Any?): Any? = when (kind) {
        0 -> {
            // The cast is to a non-null AuthMethod, so a null or foreign argument throws here;
            // each branch returns Unit, which becomes the result of invoke.
            when (argument as AuthMethod) {
                AuthMethod.FACEBOOK -> (payload as () -> Unit)()
                AuthMethod.GOOGLE -> (state as () -> Unit)()
                AuthMethod.EMAIL -> (callback as () -> Unit)()
            }
        }

        else -> {
            val scope = argument as LazyListScope
            val screenState = state as BookDetailsScreenState
            val onAction = callback as (BookDetailsAction) -> Unit
            // Only the details slot may be null; when it is, the description and details header
            // rows are both skipped.
            val details = payload as FullBookDetails?

            scope.item {
                BooksListItem(screenState, onAction)
            }

            // Adds a vertical spacer item between the book list row and the image header row.
            itemSpacerVertical(scope, SpacingTokens.itemSpacing)

            scope.item {
                ImageHeaderItem(screenState, onAction)
            }

            if (details != null) {
                val bookDetails = details.bookDetails
                if (bookDetails != null) {
                    scope.item {
                        DescriptionItem(bookDetails)
                    }
                }
            }

            // Only loaded details are mapped to their tags; other states pass through unchanged
            val loadableTags = when (val fullBookDetails = screenState.getCurrentBooksDetailsState().fullBookDetails) {
                Loadable.Initial, Loadable.Loading, is Loadable.Error -> fullBookDetails
                is Loadable.Success -> Loadable.Success(fullBookDetails.value.bookDetails.book.tags)
            }

            // tags stays null unless the details state was Success, so no tags row is shown while
            // loading or after an error.
            val tags = loadableTags.getOrNull() as List<*>?

            if (tags != null) {
                scope.item {
                    TagsItem(tags, onAction)
                }
            }

            // Repeats the null checks of the description block because this row must come after
            // the tags row.
            if (details != null) {
                val bookDetails = details.bookDetails
                if (bookDetails != null) {
                    scope.item {
                        DetailsHeaderItem(bookDetails, onAction)
                    }
                }
            }

            // --- Book success content ---
            if (screenState.getCurrentBooksDetailsState().fullBookDetails.isSuccess) {
                // A null donations value skips only its own row; the reviews row is still added
                // whenever details succeeded.
                val lastDonations = screenState.getCurrentBooksDetailsState().donations
                if (lastDonations != null) {
                    scope.item { DonationsItem(lastDonations, onAction) }
                }
                scope.item { ReviewsItem(screenState, onAction) }
                val similarBooks = screenState.getCurrentBooksDetailsState().similarBooks
                // Both a null list and an empty list skip the similar books row.
                if (!similarBooks.isNullOrEmpty()) {
                    scope.item {
                        ExtendedBooksItem(similarBooks, onAction)
                    }
                }
            }

            val currentState = screenState.getCurrentBooksDetailsState()
            // The divider is added when either value is loading, so it can appear together with
            // rows already added above.
            if (currentState.fullBookDetails.isLoading ||
                currentState.firstLordaZa.isLoading
            ) {
                scope.item(content = BookDetailsComposables.DividerLambda)
            }
            // Makes this branch yield Unit explicitly so both branches of invoke return a value.
            Unit
        }
    }
}
