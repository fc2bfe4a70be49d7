package io.book.marketplace.domain.common.model

/**
 * One page of a paged list; isEndReached is true when no page follows it.
 */
data class Page<T>(
    val data: List<T>,
    val isEndReached: Boolean,
)
