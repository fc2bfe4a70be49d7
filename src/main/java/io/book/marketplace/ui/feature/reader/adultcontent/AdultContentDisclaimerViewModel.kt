/*
 * Records that the user accepted an adult-content warning and then asks the screen to open the
 * book. Initial state comes from navigation arguments, and a missing "id" argument makes
 * construction throw. Confirming stores the visit through the repository and only afterwards emits
 * the book id with the audio flag on openRequests.
 */
package io.book.marketplace.ui.feature.reader.adultcontent

import androidx.lifecycle.SavedStateHandle

import dagger.hilt.android.lifecycle.HiltViewModel

import io.book.marketplace.data.feature.book.BookRepository
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.ui.base.StateViewModel
import io.book.marketplace.ui.common.SharedEvents

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@HiltViewModel
class AdultContentDisclaimerViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val externalScope: CoroutineScope,
    private val booksRepository: BookRepository,
) : StateViewModel<AdultContentDisclaimerState>(
    AdultContentDisclaimerState(
        bookId = BookId(requireNotNull(savedStateHandle.get<String>("id"))),
        openAudio = savedStateHandle["open_audio"],
    ),
) {
    val openRequests = SharedEvents<Pair<BookId, Boolean>>()

    fun setAdultPermissionGranted() {
        externalScope.launch {
            booksRepository.markAdultBookVisited(currentState.bookId)
            // A missing or null open_audio counts as false, so only an explicit true asks for
            // audio.
            openRequests.mutableEvents.tryEmit(currentState.bookId to (currentState.openAudio == true))
        }
    }
}
