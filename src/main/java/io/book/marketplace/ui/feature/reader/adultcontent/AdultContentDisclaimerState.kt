/*
 * Holds the book to open and whether audio was requested.
 */
package io.book.marketplace.ui.feature.reader.adultcontent

import io.book.marketplace.domain.common.model.BookId

data class AdultContentDisclaimerState(
    val bookId: BookId,
    val openAudio: Boolean?,
)
