/*
 * Marks a book as either completed or ongoing, and no other states exist.
 */
package io.book.marketplace.domain.feature.book.model

enum class BookStatus {
    COMPLETED,
    ONGOING
}
