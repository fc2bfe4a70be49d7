package io.book.marketplace.domain.feature.discover.model

import io.book.marketplace.domain.common.model.BookSort

/**
 * RankFilter.isDefault compares against this, and it matches createDefault's checked sort.
 */
internal val DEFAULT_SORT = BookSort.POPULAR
