/*
 * Presents an untyped source flow whose collection is routed through one of three mapping
 * collectors, chosen by the kind passed at construction.
 */
package io.book.marketplace.domain.feature.chapter

import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo
import io.book.marketplace.ui.feature.subscription.SubscriptionStatusMapCollector
import io.book.marketplace.ui.feature.weeklyreaders.ExpireAtCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Y_2

class ChapterFlowSwitch(
    private val source: Flow<Any?>,
    private val kind: Int,
) : Flow<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Kind 0 casts the source to a flow of Result<UserBookInfo> and emits chapter lists, kind
        // 1 collects the a of the source cast to Y_2, and any other kind uses ExpireAtCollector.
        when (kind) {
            0 -> (source as Flow<Result<UserBookInfo>>).collect(ChapterListMapCollector(collector))
            1 -> (source as Y_2).a.collect(SubscriptionStatusMapCollector(collector))
            else -> source.collect(ExpireAtCollector(collector))
        }
    }
}
