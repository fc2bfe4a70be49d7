/*
 * Turns a navigation argument into a route string and hands it to the NavHostController, with mode
 * deciding how the untyped argument is cast and formatted. Modes 0 and 1 both build a book_details
 * route, from a BookDetailsModel or from a Book, and any other mode builds a comment_thread path
 * from ThreadArgs. An argument of the wrong type for the mode fails at the cast.
 */
package io.book.marketplace.ui.navigation

import android.net.Uri
import com.google.gson.Gson
import io.book.marketplace.domain.feature.book.model.Book
import io.book.marketplace.ui.feature.bookdetails.BookDetailsModel
import io.book.marketplace.ui.feature.comments.thread.ThreadArgs
import app.text.spans.Formatting

// Shared route handler; [mode] selects which route the argument is turned into.
class BookRoutes(
    @JvmField val navController: androidx.navigation.NavHostController,
    @JvmField val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (mode) {
            0 -> {
                val bookDetailsModel = data as BookDetailsModel
                // A null cover URL gives null here, so the cover_url parameter is left out below
                // rather than sent empty.
                val encodedCoverUrl = bookDetailsModel.coverUrl?.let(Formatting::encodeBase64)
                val bookIdStrings = bookDetailsModel.bookIds.map { it.value }
                // The ids go out as a JSON array before encodeBase64, e.g. ids "b1" and "b2" give
                // ["b1","b2"] and an empty list gives [].
                val bookIdsJson = Gson().toJson(bookIdStrings)
                val bookIdsParam = Formatting.encodeBase64(bookIdsJson)

                val route = buildString {
                    append("book_details/")
                    append(bookDetailsModel.id.value)
                    // book_ids is always appended first, so the "?" always has a parameter after
                    // it and each optional one can start with "&".
                    append("?")
                    append("book_ids=${bookIdsParam}")
                    bookDetailsModel.title?.let { append("&title=${Uri.encode(it)}") }
                    encodedCoverUrl?.let { append("&cover_url=$it") }
                }
                navController.navigate(route)
            }
            1 -> {
                val book = data as Book
                val urlEncoded = Formatting.encodeBase64(book.coverUrl)
                val route = buildString {
                    append("book_details/")
                    append(book.id.value)
                    append("?title=")
                    append(Uri.encode(book.title))
                    append("&cover_url=")
                    append(urlEncoded)
                }
                navController.navigate(route)
            }
            else -> {
                val commentRoute = data as ThreadArgs
                // The three values are joined as raw path segments with no encoding.
                val route = buildString {
                    append("comment_thread/")
                    append(commentRoute.bookId.value)
                    append("/")
                    append(commentRoute.chapterId.value)
                    append("/")
                    append(commentRoute.commentId)
                }
                navController.navigate(route)
            }
        }
    }
}
