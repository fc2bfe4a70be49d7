/*
 * Inbox entry pointing at a comment in a book chapter, with its unread reply count.
 */
package io.book.marketplace.domain.feature.inbox.model

import io.book.marketplace.domain.feature.book.model.BookSimple
import io.book.marketplace.domain.feature.chapter.model.ChapterSimple

data class InboxItem(
    val book: BookSimple,
    val chapter: ChapterSimple,
    val commentId: String,
    val unreadRepliesCount: Int
)
