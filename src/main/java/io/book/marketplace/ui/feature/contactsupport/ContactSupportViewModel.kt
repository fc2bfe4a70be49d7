/*
 * Sends a support request from the contact screen. If the screen was opened with a book id, the
 * request is about that deleted book; otherwise it is a general request.
 */
package io.book.marketplace.ui.feature.contactsupport

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.manager.SupportManager
import io.book.marketplace.ui.base.ComponentViewModel

import kotlinx.coroutines.launch

class ContactSupportViewModel(
    savedStateHandle: SavedStateHandle,
    private val supportManager: SupportManager,
) : ComponentViewModel() {
    /**
     * Read once from the "id" argument. When the argument is missing this stays null, which
     * selects sendRequest.
     */
    private val bookId: BookId? = savedStateHandle.get<String>("id")?.let { BookId(it) }

    fun openContactEmail() {
        viewModelScope.launch {
            if (bookId != null) {
                supportManager.sendDeletedBookRequest(bookId)
            } else {
                supportManager.sendRequest()
            }
        }
    }
}
