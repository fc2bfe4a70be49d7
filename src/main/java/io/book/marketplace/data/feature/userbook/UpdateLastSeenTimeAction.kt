/*
 * Calls the "user-updateLastSeenTime" backend function with the book id sent as "book_id", and
 * does not catch anything the call throws.
 */
package io.book.marketplace.data.feature.userbook

import io.book.marketplace.data.firestore.Functions
import io.book.marketplace.domain.common.model.BookId

class UpdateLastSeenTimeAction(
    private val functions: Functions,
    private val bookId: BookId
) {
    suspend operator fun invoke() {
        val map = mapOf("book_id" to bookId.value)
        functions.callUnit("user-updateLastSeenTime", map)
    }
}
