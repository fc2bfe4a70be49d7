/*
 * Pagination contract: a page size limit and an initial-request check.
 */
package io.book.marketplace.domain.common.model

interface Pagination {
    fun isInitial(): Boolean
    val limit: Long
}
