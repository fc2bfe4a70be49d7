/*
 * Combines the profile stream and the reset-date stream into a stream of special-offer states.
 * combine emits nothing until both sources have emitted once. After that, every new value from
 * either source reruns ObserveSpecialOfferStateSubscription with the latest value of the other,
 * all on the IO dispatcher.
 */
package io.book.marketplace.domain.feature.specialoffer

import io.book.marketplace.domain.common.CoroutineDispatchers
import io.book.marketplace.domain.base.NoParamFlowUseCase
import io.book.marketplace.domain.base.execute
import io.book.marketplace.domain.feature.myprofile.ObserveProfileUseCase
import io.book.marketplace.domain.feature.specialoffer.model.SpecialOfferState
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn

class ObserveSpecialOfferStateUseCase(
    private val dispatchers: CoroutineDispatchers,
    private val subscribeToProfileUpdatesUseCase: ObserveProfileUseCase,
    private val observeSpecialOfferResetDateUseCase: ObserveSpecialOfferResetDateUseCase
) : NoParamFlowUseCase<SpecialOfferState>() {
    /**
     * The state is recomputed only when a source emits, not when the clock passes a deadline.
     */
    override fun createFlow() = combine(
        subscribeToProfileUpdatesUseCase.execute(),
        observeSpecialOfferResetDateUseCase.execute(),
        ObserveSpecialOfferStateSubscription()
    )
        .flowOn(dispatchers.io)
}
