/*
 * Builds a callback that pops the current destination, then opens the disclaimer route for the
 * book.
 */
package io.book.marketplace.ui.feature.library.tabs.viewed

import androidx.navigation.NavController
import io.book.marketplace.domain.common.model.BookId

/**
 * For a book id value of 42 and openAudio true, the route is
 * adult_content_disclaimer/42?open_audio=true.
 */
internal fun openAdultContentDisclaimer(navController: NavController): (BookId, Boolean) -> Unit = { bookId, openAudio ->
    navController.navigateUp()
    navController.navigate("adult_content_disclaimer/" + bookId.value + "?open_audio=" + openAudio)
}
