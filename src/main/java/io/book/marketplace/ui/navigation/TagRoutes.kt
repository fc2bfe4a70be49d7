/*
 * Mode 0 opens the book list for a tag, with the tag's id inserted as is and its title encoded by
 * Uri.encode. Any other mode opens an author profile, using the same route string that
 * ProfileRoutes mode 0 builds.
 */
package io.book.marketplace.ui.navigation

import android.net.Uri
import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.booktag.model.BookTag

// Shared route handler; [mode] selects which route the argument is turned into.
class TagRoutes(
    @JvmField val navController: androidx.navigation.NavHostController,
    @JvmField val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(info: Any?) {
        when (mode) {
            0 -> {
                val bookTag = info as BookTag
                navController.navigate("tag_books_list/${bookTag.id}/${Uri.encode(bookTag.title)}")
            }
            else -> {
                val userId = info as UserId
                navController.navigate("author_profile/${userId.value}")
            }
        }
    }
}
