/*
 * Sends a click to the reader for a BookId when kind is 0, and to a tag's book list for any other
 * kind.
 */
package io.book.marketplace.ui.navigation

import android.net.Uri
import androidx.navigation.NavHostController
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.feature.booktag.model.BookTag

internal class ReaderOrTagClickHandler(
    private val navigator: NavHostController,
    private val kind: Int,
) : (Any) -> Unit {
    override fun invoke(param: Any) {
        when (kind) {
            // The reader opens with the back stack popped to "main".
            0 -> navigator.navigate("reader/${(param as BookId).value}") { popUpTo("main") }
            else -> {
                val tag = param as BookTag
                // Only the title is URI-encoded, so id 3 with title "Sci Fi" gives
                // tag_books_list/3/Sci%20Fi.
                navigator.navigate("tag_books_list/${tag.id}/${Uri.encode(tag.title)}")
            }
        }
    }
}
