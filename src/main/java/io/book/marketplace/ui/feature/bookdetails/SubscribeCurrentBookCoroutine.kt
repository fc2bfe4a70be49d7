package io.book.marketplace.ui.feature.bookdetails

import io.book.marketplace.base.model.Loadable
import io.book.marketplace.domain.feature.book.model.BookExtended

/**
 * Wraps the result as Success or Error on the item for currentBookId, then replaces that item.
 */
internal fun BookDetailsViewModel.onCurrentBookUpdate(result: Result<BookExtended>) {
    val item = findBookItem(currentState.currentBookId).copy(
        fullBookDetails = result.fold(
            onSuccess = { newState ->
                Loadable.Success(newState)
            },
            onFailure = { Loadable.Error(it) }
        )
    )
    replaceBookItem(item)
}
