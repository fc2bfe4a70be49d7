/*
 * ReadingBookItem uses this as the card click handler; each call sends ReadingAction.OpenBook with
 * the held book's id to the actioner.
 */
package io.book.marketplace.ui.feature.library.tabs.reading

import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo

internal class OpenBookCallback(
    private val userBookInfo: UserBookInfo,
    private val actioner: (ReadingAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        actioner(ReadingAction.OpenBook(userBookInfo.id))
    }
}
