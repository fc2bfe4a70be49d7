/*
 * Increments the book-details launch counter first, then launches the share-onboarding update
 * without awaiting it.
 */
package io.book.marketplace.ui.feature.bookdetails

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal suspend fun BookDetailsViewModel.initialLoadCoroutine() {
    systemRepository.incrementBookDetailsLaunchCounter()

    viewModelScope.launch {
        updateShowShareOnboarding()
    }
}
