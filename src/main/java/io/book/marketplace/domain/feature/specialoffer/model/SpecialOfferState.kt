/*
 * Models whether a special offer can be taken: open, closed, or open until a date.
 */
package io.book.marketplace.domain.feature.specialoffer.model

import java.util.Date

sealed interface SpecialOfferState {
    object Available : SpecialOfferState
    object NotAvailable : SpecialOfferState
    data class AvailableWithDeadline(val date: Date) : SpecialOfferState

    /**
     * True only for Available, so AvailableWithDeadline gives false.
     */
    fun isAvailable(): Boolean = this == Available
}
