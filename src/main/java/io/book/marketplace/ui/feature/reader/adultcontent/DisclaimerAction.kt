/*
 * These are the two choices the disclaimer's buttons can report to their handler.
 */
package io.book.marketplace.ui.feature.reader.adultcontent

sealed interface DisclaimerAction {
    object Confirm : DisclaimerAction
    object Dismiss : DisclaimerAction
}
