/*
 * Holds the book, chapter and comment ids of a thread; SendReply analytics reads all three.
 */
package io.book.marketplace.ui.feature.comments.thread

import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId

class ThreadArgs(val bookId: BookId, val chapterId: ChapterId, val commentId: String)
