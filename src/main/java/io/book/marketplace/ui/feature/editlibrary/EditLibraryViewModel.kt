/*
 * Holds the edit-library screen state and turns user actions into state changes. Construction
 * reads the reading state and starts the first load; Retry repeats that load, Confirm deletes from
 * the current list, and Dismiss only clears the error flag.
 */
package io.book.marketplace.ui.feature.editlibrary

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import userbooks.UserBooksRepository
import io.book.marketplace.domain.feature.library.ObserveLibraryBooksUseCase
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo
import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.ui.base.StateViewModel
import kotlinx.coroutines.launch

class EditLibraryViewModel(
    savedStateHandle: SavedStateHandle,
    val userBooksRepository: UserBooksRepository,
    val observeLibraryBooksUseCase: ObserveLibraryBooksUseCase,
    val analyticsManager: AnalyticsManager,
) : StateViewModel<EditLibraryState>(
    initialState = EditLibraryState(
        booksReadingState = UserBookInfo.ReadingState.valueOf(savedStateHandle.get<String>("reading_state")!!),
        loading = null,
        isError = false,
        books = null,
        closeScreen = false
    )
) {

    init {
        viewModelScope.launch {
            loadInitInfoCoroutine()
        }
    }

    fun dispatch(action: EditLibraryAction) {
        when (action) {
            EditLibraryAction.Retry -> viewModelScope.launch { loadInitInfoCoroutine() }
            EditLibraryAction.Confirm -> viewModelScope.launch { deleteBooksCoroutine(currentState.books.orEmpty()) }
            EditLibraryAction.Dismiss -> reduceState { copy(isError = false) }
            // The screen leaves on Back itself.
            EditLibraryAction.Back -> Unit
            is EditLibraryAction.ToggleBook -> reduceState {
                // Matching uses data-class equality, so the toggled item must equal the current
                // entry, selected flag included; a null list stays null.
                copy(books = books?.map { if (it == action.book) it.copy(selected = !it.selected) else it })
            }
        }
    }
}
