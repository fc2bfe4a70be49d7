/*
 * Sealed notification kinds carrying coin amounts; the daily bonus also flags doubling.
 */
package io.book.marketplace.domain.feature.inappnotifications.model

sealed interface InAppNotification {
    class AccountCredited(val coins: Int) : InAppNotification

    class DailyReadingBonusReceived(
        val coins: Int,
        val isDoubled: Boolean
    ) : InAppNotification
}
