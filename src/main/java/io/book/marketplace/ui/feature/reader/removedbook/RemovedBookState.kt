/*
 * Holds the removed book's id and whether the screen should close.
 */
package io.book.marketplace.ui.feature.reader.removedbook

import io.book.marketplace.domain.common.model.BookId

data class RemovedBookState(
    val bookId: BookId,
    val closeScreen: Boolean,
)
