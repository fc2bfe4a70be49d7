/*
 * Turns a clicked item into a navigation call on the shared controller. The kind given at
 * construction picks the cast and the route, so a parameter of the wrong type throws
 * ClassCastException.
 */
package io.book.marketplace.ui.navigation

import android.net.Uri
import androidx.navigation.NavHostController
import app.text.spans.Formatting
import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.book.model.Book

internal class BookOrAuthorClickHandler(
    private val navigator: NavHostController,
    private val kind: Int,
) : (Any) -> Unit {
    override fun invoke(param: Any) {
        when (kind) {
            0 -> {
                val book = param as Book
                navigator.navigate(
                    buildString {
                        append("book_details")
                        append("/")
                        append(book.id.value)
                        append("?title=")
                        append(Uri.encode(book.title))
                        append("&cover_url=")
                        append(Formatting.encodeBase64(book.coverUrl))
                    },
                )
            }

            else -> navigator.navigate("author_profile/${(param as UserId).value}")
        }
    }
}
