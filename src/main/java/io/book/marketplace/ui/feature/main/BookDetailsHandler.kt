package io.book.marketplace.ui.feature.main

import android.net.Uri
import androidx.navigation.NavHostController
import app.text.spans.Formatting
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.feature.book.model.Book

/**
 * Opens book_details. Index 1 takes a BookId (the main tabs), any other index a Book, whose title
 * and cover go along; the cover URL is encoded so its slashes and query characters don't break
 * route parsing.
 */
class BookDetailsHandler(
    private val navController: NavHostController,
    private val index: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (index) {
            1 -> navController.navigate("book_details/${(value as BookId).value}")
            else -> {
                val book = value as Book
                val coverUrl = Formatting.encodeBase64(book.coverUrl)
                navController.navigate("book_details/${book.id.value}?title=${Uri.encode(book.title)}&cover_url=$coverUrl")
            }
        }
    }
}
