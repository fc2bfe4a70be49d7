/*
 * Immutable value pairing a book id with the openAudio flag.
 */
package io.book.marketplace.ui.feature.bookdetails

import io.book.marketplace.domain.common.model.BookId

internal data class ReaderNavigationDetails(
	val bookId: BookId,
	val openAudio: Boolean,
)
