/*
 * Page-number pagination in which page zero counts as the initial request.
 */
package io.book.marketplace.domain.common.model

data class PagePagination(
    val page: Int,
    override val limit: Long,
) : Pagination {
    override fun isInitial(): Boolean = page == 0
}
