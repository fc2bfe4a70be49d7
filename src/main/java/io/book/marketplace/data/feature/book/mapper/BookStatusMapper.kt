/*
 * Turns the raw status string of a book into the BookStatus enum.
 */
package io.book.marketplace.data.feature.book.mapper

import io.book.marketplace.domain.feature.book.model.BookStatus

open class BookStatusMapper {

    /**
     * Exact, case-sensitive match: "ongoing" gives ONGOING, while "complete" and any other string,
     * such as "Ongoing", give COMPLETED.
     */
    fun map(internalStatus: String): BookStatus = when (internalStatus) {
        "ongoing" -> BookStatus.ONGOING
        "complete" -> BookStatus.COMPLETED
        else -> BookStatus.COMPLETED
    }

}
