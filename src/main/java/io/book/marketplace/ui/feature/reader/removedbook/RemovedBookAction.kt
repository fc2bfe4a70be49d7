/*
 * Actions raised by the removed-book screen's buttons and support footer.
 */
package io.book.marketplace.ui.feature.reader.removedbook

sealed interface RemovedBookAction {
    data object CloseAction : RemovedBookAction

    data object ContactSupportAction : RemovedBookAction

    data object BackAction : RemovedBookAction
}
