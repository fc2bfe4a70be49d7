/*
 * Identifies one chapter within a book by pairing the book and chapter ids.
 */
package io.book.marketplace.domain.feature.chapter.model

import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId

data class ChapterRequest(val bookId: BookId, val chapterId: ChapterId)
