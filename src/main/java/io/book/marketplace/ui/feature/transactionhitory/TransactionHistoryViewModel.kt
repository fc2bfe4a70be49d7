/*
 * Loads transaction history pages from MyProfileRepository into TransactionHistoryState via
 * reduceState. The first page loads at construction. Later pages use the last loaded transaction
 * id as a cursor, and the isLoading and isLoadingPagination flags stop overlapping requests.
 */
package io.book.marketplace.ui.feature.transactionhitory

import androidx.lifecycle.viewModelScope
import io.book.marketplace.domain.feature.myprofile.MyProfileRepository
import io.book.marketplace.ui.base.StateViewModel
import kotlinx.coroutines.launch

internal class TransactionHistoryViewModel(
    val myProfileRepository: MyProfileRepository,
) : StateViewModel<TransactionHistoryState>(TransactionHistoryState.EMPTY) {

    init {
        loadTransactions()
    }

    private fun loadTransactions() {
        // Set before launching, so an action during the request sees isLoading and starts no
        // second load.
        reduceState {
            copy(isLoading = true, isError = false)
        }
        viewModelScope.launch {
            // A null cursor requests the first page. On failure the list stays null, so a later
            // action retries.
            myProfileRepository.updateName(null).fold(
                onSuccess = { transactions ->
                    reduceState { copy(transactions = transactions, isLoading = false, isError = false) }
                },
                onFailure = {
                    reduceState { copy(isLoading = false, isError = true) }
                },
            )
        }
    }

    /**
     * Retry after a failed first load loads it again; at the end of the list the next page is
     * requested after the last loaded transaction, until a page comes back empty.
     */
    fun handleAction(action: TransactionHistoryAction) {
        val transactions = currentState.transactions
        when {
            // With no list yet, any action reloads unless a first load is already running.
            transactions == null -> if (!currentState.isLoading) loadTransactions()
            // Stops once an empty page arrives, while a page request runs, or when an empty list
            // gives no last id.
            currentState.isFullyLoaded || currentState.isLoadingPagination || transactions.isEmpty() -> Unit
            else -> {
                // Set synchronously, so a second call before the result arrives takes the Unit
                // branch.
                reduceState { copy(isLoadingPagination = true) }
                loadPagination(transactions.last().id)
            }
        }
    }

    fun loadPagination(lastTransactionId: String) {
        viewModelScope.launch {
            myProfileRepository.updateName(lastTransactionId).fold(
                onSuccess = { transactions ->
                    reduceState {
                        copy(
                            transactions = this.transactions?.let { loaded -> loaded.plus(transactions) },
                            isFullyLoaded = transactions.isEmpty(),
                            isLoadingPagination = false,
                        )
                    }
                },
                onFailure = {
                    reduceState { copy(isLoadingPagination = false) }
                },
            )
        }
    }
}
