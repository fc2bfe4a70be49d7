/*
 * Pairs a library book with whether the user marked it for removal.
 */
package io.book.marketplace.ui.feature.editlibrary

import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo

data class LibraryBookSelection(
    val book: UserBookInfo,
    val selected: Boolean = false,
)
