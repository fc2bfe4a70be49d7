/*
 * Pages by the last seen book ID, and a null lastId marks the first page.
 */
package io.book.marketplace.domain.common.model

data class LastIdPagination(
    val lastId: BookId?,
    override val limit: Long,
) : Pagination {
    override fun isInitial(): Boolean = lastId == null
}
