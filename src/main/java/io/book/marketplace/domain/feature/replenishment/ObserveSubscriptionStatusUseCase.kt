/*
 * Turns the stream of profile updates into a stream of whether the user has a subscription.
 * Profiles that have not loaded, which arrive as null, are dropped. Repeated values are collapsed,
 * and the upstream work runs on the IO dispatcher.
 */
package io.book.marketplace.domain.feature.replenishment

import io.book.marketplace.domain.common.CoroutineDispatchers
import io.book.marketplace.base.utils.ignoreExceptions
import io.book.marketplace.domain.base.NoParamFlowUseCase
import io.book.marketplace.domain.base.execute
import io.book.marketplace.domain.feature.myprofile.ObserveProfileUseCase
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class ObserveSubscriptionStatusUseCase(
    private val dispatchers: CoroutineDispatchers,
    private val subscribeToProfileUpdatesUseCase: ObserveProfileUseCase,
) : NoParamFlowUseCase<Boolean>() {

    override fun createFlow() = subscribeToProfileUpdatesUseCase
        .execute()
        .filterNotNull()
        .map {
            it.info.hasSubscription
        }
        .distinctUntilChanged()
        .ignoreExceptions()
        .flowOn(dispatchers.io)
}
