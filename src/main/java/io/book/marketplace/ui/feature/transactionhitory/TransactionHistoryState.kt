/*
 * Immutable snapshot of the history screen, replaced only through copy calls in the view model.
 */
package io.book.marketplace.ui.feature.transactionhitory

import io.book.marketplace.domain.feature.myprofile.model.Transaction

internal data class TransactionHistoryState(
    val transactions: List<Transaction>?,
    val isFullyLoaded: Boolean,
    val isLoadingPagination: Boolean,
    val isLoading: Boolean,
    val isError: Boolean,
) {

    companion object {

        /**
         * Starting state, with no list and every flag false.
         */
        val EMPTY = TransactionHistoryState(
            transactions = null,
            isFullyLoaded = false,
            isLoading = false,
            isError = false,
            isLoadingPagination = false,
        )
    }
}
