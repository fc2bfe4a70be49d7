/*
 * Click handler that sends FinishedAction.BookSelected with the given book's id to the actioner.
 */
package io.book.marketplace.ui.feature.library.tabs.finished

import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo
import kotlin.Unit

internal class OpenBookAction(
    private val actioner: (FinishedAction) -> Unit,
    private val info: UserBookInfo
) : () -> Unit {
    override fun invoke() = actioner(FinishedAction.BookSelected(info.id))
}
