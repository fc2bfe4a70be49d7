/*
 * Pairs a book ID with a chapter ID in one value.
 */
package io.book.marketplace.domain.common.model

data class BookAndChapterIds(
    val bookId: BookId,
    val chapterId: ChapterId,
)
