/*
 * Turns each SubscriptionAction into a callback, a state change or a coroutine on
 * SubscriptionViewModel. The handler is itself a function from action to Unit, so it can be passed
 * straight to composables as their actioner. Modal and error changes go through reduceState; only
 * the Play Store action uses the activity given at construction.
 */
package io.book.marketplace.ui.feature.subscription

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewModelScope

import io.book.marketplace.ui.feature.subscription.SubscriptionState.Stage

import kotlinx.coroutines.launch

internal class SubscriptionActionHandler(
    private val onClose: () -> Unit,
    private val onRetry: () -> Unit,
    private val activity: ComponentActivity,
    private val viewModel: SubscriptionViewModel,
) : (SubscriptionAction) -> Unit {

    /**
     * Exhaustive over the sealed interface, so a new variant fails to compile until routed here;
     * PurchaseAction uses the activity inside the action, not the constructor's.
     */
    override fun invoke(action: SubscriptionAction) {
        when (action) {
            SubscriptionAction.BackAction -> {
                onBackAction()
            }

            SubscriptionAction.CloseAction -> {
                onCloseAction()
            }

            SubscriptionAction.ConfirmAction -> {
                onConfirmAction()
            }

            is SubscriptionAction.PurchaseAction -> {
                onPurchaseAction(activity = action.activity)
            }

            SubscriptionAction.ContactAction -> {
                onContactAction()
            }

            SubscriptionAction.SupportAction -> {
                onSupportAction()
            }

            SubscriptionAction.OpenPlayStoreAction -> {
                onOpenPlayStoreAction()
            }

            SubscriptionAction.ReloadAction -> {
                onReloadAction()
            }

            SubscriptionAction.OpenDetailsAction -> {
                onOpenDetailsAction()
            }
        }
    }

    private fun onBackAction() {
        onClose()
    }

    /**
     * Close goes to the onRetry callback; onClose is reached only through BackAction.
     */
    private fun onCloseAction() {
        onRetry()
    }

    /**
     * Toggles the problem modal flag, false to true and true to false, so repeated reloads open
     * and close it in turn.
     */
    private fun onReloadAction() {
        if (viewModel.currentState.showSubscriptionProblemModal.not()) {
            viewModel.reduceState { copy(showSubscriptionProblemModal = true) }
        } else {
            viewModel.reduceState { copy(showSubscriptionProblemModal = false) }
        }
    }

    private fun onOpenDetailsAction() {
        with(viewModel) {
            analyticsManager.logPageOpen(null, "subscription_details")
        }
    }

    /**
     * A null error makes this a no-op. For INITIALIZATION the error is cleared first, so the
     * screen leaves its error state before loadSubscriptionData runs in viewModelScope; for
     * VALIDATION the error stays in place while retryValidation runs.
     */
    private fun onConfirmAction() {
        viewModel.currentState.error?.also { errorType ->
            when (errorType) {
                Stage.INITIALIZATION -> {
                    with(viewModel) {
                        reduceState { copy(error = null) }

                        viewModelScope.launch {
                            loadSubscriptionData()
                        }
                    }
                }
                Stage.VALIDATION -> {
                    viewModel.viewModelScope.launch {
                        viewModel.retryValidation()
                    }
                }
            }
        }
    }

    /**
     * Does nothing when state has no subscription; otherwise purchases the current one using the
     * activity from the action.
     */
    private fun onPurchaseAction(activity: ComponentActivity) {
        with(viewModel) {
            currentState.subscription?.also { selectedSubscription ->
                purchaseSubscription(
                    activity = activity,
                    subscription = selectedSubscription
                )
            }
        }
    }

    private fun onContactAction() {
        viewModel.reduceState { copy(showSubscriptionProblemModal = true) }
    }

    private fun onSupportAction() {
        viewModel.reduceState { copy(showSubscriptionProblemModal = true) }
    }

    /**
     * The intent is limited by setPackage to the Play Store app; if nothing can handle it,
     * startActivity throws, the exception is printed and nothing else happens.
     */
    private fun onOpenPlayStoreAction() {
        with((activity as Context)) {
            try {
                val browserIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/account/subscriptions")
                )
                browserIntent.setPackage("com.android.vending")
                startActivity(browserIntent)

            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }
}
