/*
 * Turns the stored special-offer date into a reset date exactly one day later and emits it as a
 * stream. A null upstream value stays null.
 */
package io.book.marketplace.domain.feature.specialoffer

import io.book.marketplace.domain.common.CoroutineDispatchers
import io.book.marketplace.data.feature.specialoffer.SpecialOfferFlow
import io.book.marketplace.data.feature.specialoffer.SpecialOfferPreferences
import io.book.marketplace.domain.base.NoParamFlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import java.util.Date
import java.util.concurrent.TimeUnit

class ObserveSpecialOfferResetDateUseCase(
    private val dispatchers: CoroutineDispatchers,
    private val specialOfferRepository: SpecialOfferPreferences
) : NoParamFlowUseCase<Date?>() {
    /**
     * One day in milliseconds, 86,400,000.
     */
    private val resetPeriodMillis = TimeUnit.DAYS.toMillis(1)

    /**
     * Example: a stored date of 10:00 maps to 10:00 the next day. flowOn moves the upstream
     * reading and the mapping onto the IO dispatcher.
     */
    override fun createFlow(): Flow<Date?> = SpecialOfferFlow(specialOfferRepository.dataStore.data, specialOfferRepository)
        .map { it?.let { date -> Date(date.time + resetPeriodMillis) } }
        .flowOn(dispatchers.io)
}
