/*
 * Maps SubscriptionState to the SubscriptionContent case the screen draws. Conditions are checked
 * in a fixed order, and the three dialog and close flags are copied into whichever case is chosen.
 */
package io.book.marketplace.ui.feature.subscription

import io.book.marketplace.ui.common.ExecutionMode

internal fun SubscriptionState.toContent(): SubscriptionContent {
    return when {
        // Non-blocking loading wins over everything, even an error or a loaded subscription.
        loading == ExecutionMode.NON_BLOCKING -> {
            SubscriptionContent.LoadingContent(
                showExitDialog = showExitDialog,
                closeScreen = closeScreen,
                showSubscriptionProblemModal = showSubscriptionProblemModal,
            )
        }

        error != null -> {
            SubscriptionContent.ErrorContent(
                showExitDialog = showExitDialog,
                closeScreen = closeScreen,
                showSubscriptionProblemModal = showSubscriptionProblemModal,
            )
        }

        // Reached only when there is no error, and BLOCKING loading keeps the content visible by
        // setting showFullscreenLoader instead.
        subscription != null -> {
            SubscriptionContent.Content(
                showFullscreenLoader = loading == ExecutionMode.BLOCKING,
                subscription = subscription,
                _showExitDialog = showExitDialog,
                _closeScreen = closeScreen,
                _showSubscriptionProblemModal = showSubscriptionProblemModal,
            )
        }

        else -> {
            SubscriptionContent.LoadingContent(
                showExitDialog = showExitDialog,
                closeScreen = closeScreen,
                showSubscriptionProblemModal = showSubscriptionProblemModal,
            )
        }
    }
}
