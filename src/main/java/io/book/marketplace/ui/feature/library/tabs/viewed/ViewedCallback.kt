package io.book.marketplace.ui.feature.library.tabs.viewed

import app.callbacks2.z_2
import io.book.marketplace.domain.common.model.BookId

/**
 * Calls f on the controller before navigating. The route carries the book id in the path and
 * openAudio as a query flag.
 */
internal fun openAdultContentDisclaimer(navController: z_2): (BookId, Boolean) -> Unit = { bookId, openAudio ->
    navController.f()
    z_2.e(navController, "adult_content_disclaimer/" + bookId.value + "?open_audio=" + openAudio)
}
