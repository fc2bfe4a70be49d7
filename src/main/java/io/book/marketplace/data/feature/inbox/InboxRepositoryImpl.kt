/*
 * Calls two named backend functions with book, chapter and comment ids. getInbox fetches replies
 * as InboxItemResponse objects inside runCatching on the io dispatcher and maps each one through
 * inboxItemMapper. resetUnread sends the same ids and discards the outcome.
 */
package io.book.marketplace.data.feature.inbox

import com.google.gson.reflect.TypeToken
import io.book.marketplace.data.feature.inbox.mapper.InboxItemMapper
import io.book.marketplace.data.feature.inbox.model.InboxItemResponse
import io.book.marketplace.data.firestore.Functions
import io.book.marketplace.domain.common.CoroutineDispatchers
import io.book.marketplace.data.utils.runCatching
import io.book.marketplace.domain.feature.inbox.model.InboxRequest

class InboxRepositoryImpl(
    private val functions: Functions,
    private val inboxItemMapper: InboxItemMapper,
    private val dispatchers: CoroutineDispatchers,
) {
    suspend fun getInbox(
        request: InboxRequest?
    ) = runCatching(dispatchers.io) {
        // The anonymous TypeToken subclass keeps the generic list type that erasure would lose, so
        // deserialization yields InboxItemResponse elements.
        val type = object : TypeToken<List<InboxItemResponse>>() {}.type
        functions.callForType<List<InboxItemResponse>>(
            name = "comment-getReplied",
            type = type,
            data = mapOf(
                "book_id" to request?.bookId?.value,
                "chapter_id" to request?.chapterId?.value,
                "comment_id" to request?.commentId,
            )
        ).map(inboxItemMapper::map)
    }

    suspend fun resetUnread(request: InboxRequest) {
        // The runCatching result is not returned, so the caller never sees a failure.
        runCatching(dispatchers.io) {
            functions.callUnit(
                name = "comment-reply-resetUnread",
                data = mapOf(
                    "book_id" to request.bookId.value,
                    "chapter_id" to request.chapterId.value,
                    "comment_id" to request.commentId,
                )
            )
        }
    }
}
