/*
 * Sends one UiError to ErrorEventHandler's errorChannel, and run suspends until the channel
 * accepts it.
 */
package io.book.marketplace.ui.common.bookslist

import io.book.marketplace.ui.common.error.UiError
import io.book.marketplace.ui.common.ErrorEventHandler

internal class ShowUiErrorEffect(
    private val errorEventHandler: ErrorEventHandler,
    private val uiError: UiError,
) {
    suspend fun run() {
        errorEventHandler.errorChannel.send(uiError)
    }
}
