/*
 * Holds two small builders: a state reducer that applies a chapter through
 * ReaderViewModel.applyChapter, and a LazyList builder that lays out transaction history rows with
 * an optional loading row after them.
 */
package io.book.marketplace.ui.feature.reader

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata
import io.book.marketplace.domain.feature.transaction.model.Transaction
import io.book.marketplace.ui.feature.transactionhitory.TransactionHistoryItem
import io.book.marketplace.ui.feature.transactionhitory.TransactionHistoryLoadingItem

/**
 * Captures enabled and chapter now, so the returned function can be applied later to whichever
 * ReaderState is current.
 */
fun chapterStateUpdate(enabled: Boolean, chapter: ChapterMetadata): (ReaderState) -> ReaderState = { state ->
    ReaderViewModel.applyChapter(enabled, chapter, state)
}

/**
 * Emits one row per transaction in list order; an empty list with isLoadingMore true shows only
 * the loading row.
 */
fun transactionHistoryListContent(transactions: List<Transaction>, isLoadingMore: Boolean): LazyListScope.() -> Unit = {
    items(transactions) { transaction ->
        TransactionHistoryItem(transaction)
    }
    // Trailing item shown while more entries are loading
    if (isLoadingMore) {
        item {
            TransactionHistoryLoadingItem()
        }
    }
}
