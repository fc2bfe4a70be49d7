package io.book.marketplace.ui.feature.bookdetails

import io.book.marketplace.base.model.Loadable
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo

/**
 * Wraps the shelf entry (null when the book is not on the shelf) as Success or Error on the item
 * for currentBookId, then replaces that item.
 */
internal fun BookDetailsViewModel.onCurrentBookUpdate(result: Result<UserBookInfo?>) {
    val item = findBookItem(currentState.currentBookId).copy(
        userBookInfo = result.fold(
            onSuccess = { newState ->
                Loadable.Success(newState)
            },
            onFailure = { Loadable.Error(it) }
        )
    )
    replaceBookItem(item)
}
