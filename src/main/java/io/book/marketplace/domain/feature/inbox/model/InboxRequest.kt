/*
 * Locates a comment by book, chapter and id; compared by reference, not value.
 */
package io.book.marketplace.domain.feature.inbox.model

import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId

class InboxRequest(
    val bookId: BookId,
    val chapterId: ChapterId,
    val commentId: String,
)
