/*
 * Dismisses the ad-limit dialog by persisting that it was shown for this book and then clearing
 * the flag.
 */
package io.book.marketplace.ui.feature.reader.paywall

import androidx.datastore.preferences.core.edit
import io.book.marketplace.data.feature.chapter.SetAdsLimitDialogShownBlock

class CloseAdsLimitExceedDialogCoroutine(private val viewModel: PaywallViewModel) {
    suspend operator fun invoke() {
        val chaptersRepository = viewModel.chaptersRepository
        // The edit suspends until the write finishes, so the state below changes only after it
        // succeeds.
        chaptersRepository.dataStore.edit(SetAdsLimitDialogShownBlock(chaptersRepository, viewModel.bookId)::invoke)
        viewModel.reduceState(::resetState)
    }

    fun resetState(state: PaywallState): PaywallState {
        return state.copy(showAdLimitDialog = false)
    }
}
