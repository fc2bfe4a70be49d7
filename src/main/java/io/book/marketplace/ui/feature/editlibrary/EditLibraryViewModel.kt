package io.book.marketplace.ui.feature.editlibrary

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import userbooks.UserBooksRepository
import io.book.marketplace.domain.feature.library.ObserveLibraryBooksUseCase
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo
import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.ui.base.StateViewModel
import kotlinx.coroutines.launch

/**
 * The reading_state argument must be present; without it the !! throws while the ViewModel is
 * built.
 */
class EditLibraryViewModel(
    savedStateHandle: SavedStateHandle,
    val userBooksRepository: UserBooksRepository,
    val observeLibraryBooksUseCase: ObserveLibraryBooksUseCase,
    val analyticsManager: AnalyticsManager,
) : StateViewModel<EditLibraryState>(
    initialState = EditLibraryState(
        readingState = savedStateHandle.get<UserBookInfo.ReadingState>("reading_state")!!,
        isError = false,
        closeScreen = false
    )
) {

    /**
     * This runs once per ViewModel instance, so a configuration change that keeps the ViewModel
     * does not reload.
     */
    init {
        viewModelScope.launch {
            loadInitInfoCoroutine()
        }
    }
}
