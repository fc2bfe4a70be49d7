/*
 * Sort orders for books, each carrying its string in internalId.
 */
package io.book.marketplace.domain.common.model

enum class BookSort(val internalId: String) {
    POPULAR(internalId = "popular"),
    NEWEST(internalId = "newest"),
    VIEWS(internalId = "views"),
}
