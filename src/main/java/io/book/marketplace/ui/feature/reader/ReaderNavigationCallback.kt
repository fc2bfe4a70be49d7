package io.book.marketplace.ui.feature.reader

import androidx.navigation.NavController

/**
 * Result callback handed to screens the reader opens; [index] 1 is the book review screen, which
 * hands its result back to the reader before leaving.
 */
class ReaderNavigationCallback(
    private val navController: NavController,
    private val index: Int,
) : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        bookReviewResultAction(navController)(isSuccess)
    }
}
