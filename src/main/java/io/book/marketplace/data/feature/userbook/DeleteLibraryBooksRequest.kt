/*
 * Unwraps each book id to its raw value and sends the whole list, under the key "ids", in one call
 * to the "user-deleteFromLibrary" function.
 */
package io.book.marketplace.data.feature.userbook

import io.book.marketplace.data.firestore.Functions
import io.book.marketplace.domain.common.model.BookId

class DeleteLibraryBooksRequest(
    private val functions: Functions,
    private val bookIds: List<BookId>,
) {
    suspend operator fun invoke() {
        val requestIds = bookIds.map { it.value }
        functions.callUnit(
            "user-deleteFromLibrary",
            mapOf("ids" to requestIds),
        )
    }
}
