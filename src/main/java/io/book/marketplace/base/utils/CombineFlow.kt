/*
 * Combines the latest values of several flows: once each flow has emitted, every new value reruns
 * transform on the first seven slots and emits the result. The suppression lets it call the
 * library's internal combineInternal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package io.book.marketplace.base.utils

import io.book.marketplace.ui.feature.authorization.email.StateContinuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

/**
 * A flow that combines the latest values of seven [flows] and emits the result of [transform].
 */
class CombineFlow(
    private val flows: Array<Flow<Any?>>,
    private val transform: StateContinuation
) : Flow<Any?> {
    /**
     * flows needs at least seven entries, or the indexing into the array fails.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        collector.combineInternal(
            flows,
            { arrayOfNulls(flows.size) },
            { array ->
                val result = transform(array[0], array[1], array[2], array[3], array[4], array[5], array[6])
                emit(result)
            }
        )
    }
}
