/*
 * Closed set of intents the subscription screen emits for SubscriptionActionHandler to dispatch;
 * every variant is a singleton object except PurchaseAction, which carries the activity handed on
 * to the purchase call.
 */
package io.book.marketplace.ui.feature.subscription

import androidx.activity.ComponentActivity

sealed interface SubscriptionAction {
    object BackAction : SubscriptionAction
    object CloseAction : SubscriptionAction
    object ConfirmAction : SubscriptionAction
    class PurchaseAction(val activity: ComponentActivity) : SubscriptionAction
    object SupportAction : SubscriptionAction
    object ContactAction : SubscriptionAction
    object OpenPlayStoreAction : SubscriptionAction
    object ReloadAction : SubscriptionAction
    object OpenDetailsAction : SubscriptionAction
}
