/*
 * A one-argument callback that turns its argument into an action and passes it to any. Kind 0
 * wraps a String in ThreadAction.ChangeInput; any other kind turns a Book into
 * DiscoverAction.OpenBookDetails built with toBookDetailsModel(null).
 */
package io.book.marketplace.ui.feature.comments.thread

import io.book.marketplace.domain.feature.book.model.Book
import io.book.marketplace.ui.feature.bookdetails.toBookDetailsModel
import io.book.marketplace.ui.feature.discover.DiscoverAction

class ThreadInputMapper (val kind: Int, val any: (Any) -> Unit) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (kind) {
            // No length check is made here; the 300-character limit applies only when the handler
            // processes ChangeInput.
            0 ->  any(ThreadAction.ChangeInput(arg as String))
            else -> {
                val book = arg as Book
                any(DiscoverAction.OpenBookDetails(book.toBookDetailsModel(null)))
            }
        }
    }
}
