/*
 * Pairs a book's title with its cover URL as one immutable value.
 */
package io.book.marketplace.ui.feature.reader.paywall

data class AudioBackgroundInfo(
    val bookTitle: String,
    val bookCoverUrl: String,
)
