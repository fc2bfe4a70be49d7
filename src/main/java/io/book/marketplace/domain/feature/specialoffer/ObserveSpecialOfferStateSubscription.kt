/*
 * Derives the special-offer state from the profile and the reset date. With no profile, or with
 * the profile flag off, the offer is NotAvailable, and with no reset date it is Available.
 * Otherwise it is shown with a deadline, then hidden until the reset date, then available again.
 */
package io.book.marketplace.domain.feature.specialoffer

import io.book.marketplace.domain.feature.myprofile.model.Profile
import io.book.marketplace.domain.feature.specialoffer.model.SpecialOfferState
import java.util.Date
import java.util.concurrent.TimeUnit

class ObserveSpecialOfferStateSubscription : suspend (Profile?, Date?) -> SpecialOfferState {
    override suspend fun invoke(profile: Profile?, dateDecline: Date?): SpecialOfferState = when {
        profile == null -> SpecialOfferState.NotAvailable
        !profile.info.isSpecialOfferAvailable -> SpecialOfferState.NotAvailable
        dateDecline == null -> SpecialOfferState.Available
        else -> {
            val now = Date()
            // One day before the reset date, plus five minutes
            val declineDate = Date(
                dateDecline.time - TimeUnit.DAYS.toMillis(1) + TimeUnit.MINUTES.toMillis(5)
            )
            // Example: a reset at 12:00 gives a deadline of 12:05 the previous day. Before the
            // deadline the state is AvailableWithDeadline, then NotAvailable until 12:00, then
            // Available from exactly 12:00.
            when {
                now.before(declineDate) -> SpecialOfferState.AvailableWithDeadline(declineDate)
                now.before(dateDecline) -> SpecialOfferState.NotAvailable
                else -> SpecialOfferState.Available
            }
        }
    }
}
