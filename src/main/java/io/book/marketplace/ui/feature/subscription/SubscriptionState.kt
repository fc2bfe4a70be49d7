/*
 * Holds the raw subscription screen state that toContent maps to a SubscriptionContent, where a
 * null loading, error or subscription means that part is absent.
 */
package io.book.marketplace.ui.feature.subscription

import io.book.marketplace.domain.feature.replenishment.model.Subscription
import io.book.marketplace.ui.common.ExecutionMode

data class SubscriptionState(
    val loading: ExecutionMode?,
    val error: Stage?,

    val showExitDialog: Boolean,
    val closeScreen: Boolean,

    val subscription: Subscription?,

    val showSubscriptionProblemModal: Boolean,
) {

    enum class Stage {
        INITIALIZATION,
        VALIDATION
    }

}
