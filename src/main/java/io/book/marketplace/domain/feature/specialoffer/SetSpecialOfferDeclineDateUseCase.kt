/*
 * Stores the current time as the special-offer decline date, but only when there is no reset date
 * or the current reset date has already passed. A decline made inside the running period leaves
 * the stored date unchanged.
 */
package io.book.marketplace.domain.feature.specialoffer

import androidx.datastore.preferences.core.edit
import io.book.marketplace.domain.common.CoroutineDispatchers
import io.book.marketplace.data.feature.specialoffer.SetDeclineDateAction
import io.book.marketplace.data.feature.specialoffer.SpecialOfferPreferences
import io.book.marketplace.domain.base.EmptyUseCase
import io.book.marketplace.domain.base.execute
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import java.util.Date

class SetSpecialOfferDeclineDateUseCase(
    private val dispatchers: CoroutineDispatchers,
    private val observeSpecialOfferResetDateUseCase: ObserveSpecialOfferResetDateUseCase,
    private val specialOfferRepository: SpecialOfferPreferences
) : EmptyUseCase() {

    override suspend fun action() = withContext(dispatchers.io) {
        val date = Date()
        // firstOrNull also yields null when the flow completes without emitting.
        val resetDate = observeSpecialOfferResetDateUseCase.execute().firstOrNull()
        // Example: with a reset date of 09:00 tomorrow, a call at 15:00 today writes nothing,
        // while a call at 09:01 tomorrow stores 09:01.
        if (resetDate == null || date.after(resetDate)) {
            specialOfferRepository.dataStore.edit(
                SetDeclineDateAction(specialOfferRepository, date)
            )
        }
    }
}
