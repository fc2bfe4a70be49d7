/*
 * Models what the subscription screen shows: a loading case, an error case, or the loaded
 * subscription. Every case carries the same three flags for the exit dialog, closing the screen
 * and the problem modal. Content hands its private underscore parameters up to the shared base
 * properties, so the flags read the same whichever case is active.
 */
package io.book.marketplace.ui.feature.subscription

import io.book.marketplace.domain.feature.replenishment.model.Subscription
import app.text.spans.ChartGranularity
import java.math.BigDecimal
import java.math.RoundingMode

// Контент экрана
sealed class SubscriptionContent(
    val showExitDialog: Boolean,
    val closeScreen: Boolean,
    val showSubscriptionProblemModal: Boolean,
) {

    class LoadingContent(
        showExitDialog: Boolean,
        closeScreen: Boolean,
        showSubscriptionProblemModal: Boolean,
    ) : SubscriptionContent(showExitDialog, closeScreen, showSubscriptionProblemModal) {}


    class ErrorContent(
        showExitDialog: Boolean,
        closeScreen: Boolean,
        showSubscriptionProblemModal: Boolean,
    ) : SubscriptionContent(showExitDialog, closeScreen, showSubscriptionProblemModal) {}

    data class Content(
        val showFullscreenLoader: Boolean,

        val subscription: Subscription,

        private val _showExitDialog: Boolean,
        private val _closeScreen: Boolean,
        private val _showSubscriptionProblemModal: Boolean,
    ) : SubscriptionContent(
        showExitDialog = _showExitDialog,
        closeScreen = _closeScreen,
        showSubscriptionProblemModal = _showSubscriptionProblemModal,
    ) {

        /**
         * Adds 0.01 in Double arithmetic, divides by the weekly divider, then truncates (not
         * rounds) to two places. For example, 4 990 000 micros become 5.00 before the division.
         */
        fun formatWeeklyPrice(): String =
            "${subscription.getMainPhase().priceCurrencyCode} ${
                BigDecimal
                    .valueOf((subscription.getMainPhase().priceAmountMicros / 1_000_000.0 + 0.01) / ChartGranularity.WEEKLY.divider)
                    .setScale(2, RoundingMode.DOWN)
            }"

    }

}
