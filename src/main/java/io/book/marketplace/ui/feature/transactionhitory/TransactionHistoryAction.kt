/*
 * Closed set of user actions that the transaction history screen sends to its handler.
 */
package io.book.marketplace.ui.feature.transactionhitory

sealed interface TransactionHistoryAction {

    object RefreshAction : TransactionHistoryAction

    object LoadMoreAction : TransactionHistoryAction

    object RetryAction : TransactionHistoryAction

    object BackAction : TransactionHistoryAction
}
