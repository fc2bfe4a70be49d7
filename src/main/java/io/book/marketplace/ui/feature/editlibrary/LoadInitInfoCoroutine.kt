package io.book.marketplace.ui.feature.editlibrary

import io.book.marketplace.base.model.Loadable
import io.book.marketplace.ui.common.ExecutionMode
import kotlinx.coroutines.flow.first

internal suspend fun EditLibraryViewModel.loadInitInfoCoroutine() {
    // Load the initial data for the Edit Library screen based on the reading state.
    reduceState {
        copy(
            isError = false,
            loading = ExecutionMode.NON_BLOCKING
        )
    }

    // Observe the library's books using the ObserveLibraryBooksUseCase and collect the first emission.
    val readingState = currentState.booksReadingState

    // Only the first loaded (or failed) emission is used, so later library changes do not update
    // this list.
    val loadable = observeLibraryBooksUseCase.flow(listOf(readingState)).first { it is Loadable.Success || it is Loadable.Error }

    // Check if the result is successful or if there is an error, and modify the state accordingly.
    if (loadable is Loadable.Success) {
        // Every loaded book starts unselected, through the LibraryBookSelection default.
        reduceState {
            copy(
                loading = null,
                books = loadable.value.map { LibraryBookSelection(book = it) }
            )
        }
    } else if (loadable is Loadable.Error) {
        reduceState {
            copy(loading = null, isError = true)
        }
    }
}
