/*
 * Mode 0 and any mode above 2 hand a URL string to UrlOpener.open with the controller's context
 * instead of navigating. Mode 1 navigates to book details for a Book, and mode 2 navigates to the
 * book report screen. Only modes 1 and 2 change the back stack.
 */
package io.book.marketplace.ui.navigation

import io.book.marketplace.domain.feature.book.model.Book
import io.book.marketplace.ui.feature.bookreport.BookReportArgs
import browser.UrlOpener
import app.text.spans.Formatting
import android.net.Uri

// Shared route handler; [mode] selects which route the argument is turned into.
class ExternalLinkRoutes(
    @JvmField val navController: androidx.navigation.NavHostController,
    @JvmField val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(args: Any?) {
        when (mode) {
            0 -> {
                val url = args as String
                UrlOpener.open(navController.context, url)
            }
            1 -> {
                val book = args as Book
                // title and cover_url are always appended here, giving the same route string that
                // BookRoutes mode 1 builds.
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
            2 -> {
                val bookReport = args as BookReportArgs
                val bookIdStr = bookReport.bookId.value
                // Title and author name both go through encodeBase64, not Uri.encode, and both
                // parameters are always appended.
                val bookTitleBase64 = Formatting.encodeBase64(bookReport.bookTitle)
                val authorNameBase64 = Formatting.encodeBase64(bookReport.authorName)
                val route = buildString {
                    append("book_report/")
                    append(bookIdStr)
                    append("?title=")
                    append(bookTitleBase64)
                    append("&author_name=")
                    append(authorNameBase64)
                }
                navController.navigate(route)
            }
            else -> {
                val url = args as String
                UrlOpener.open(navController.context, url)
            }
        }
    }
}
