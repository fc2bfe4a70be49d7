/*
 * Events the rank filter UI sends through onEvent: sort and tag changes carry their new value,
 * while reset, apply and dismiss carry no data.
 */
package io.book.marketplace.ui.feature.discover.rankfilter

import io.book.marketplace.domain.common.model.BookSort
import io.book.marketplace.domain.feature.booktag.model.BookTag

sealed interface RankFilterEvent {
    class SortChanged(val value: BookSort) : RankFilterEvent
    class TagSelected(val tag: BookTag) : RankFilterEvent
    object ResetRequested : RankFilterEvent
    object ApplyRequested : RankFilterEvent
    object Dismissed : RankFilterEvent
}
