/*
 * Holds a page request's item limit and an optional last BookId.
 */
package io.book.marketplace.domain.common.model

data class PaginationParams(
    val lastId: BookId?,
    val limit: Long,
)
