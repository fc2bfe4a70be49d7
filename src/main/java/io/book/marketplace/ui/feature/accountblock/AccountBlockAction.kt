/*
 * Closed set of three stateless actions for the account block feature.
 */
package io.book.marketplace.ui.feature.accountblock

sealed interface AccountBlockAction {
    object Dismiss : AccountBlockAction

    object Confirm : AccountBlockAction

    object Retry : AccountBlockAction
}
