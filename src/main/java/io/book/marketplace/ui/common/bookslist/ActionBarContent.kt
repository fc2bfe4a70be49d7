/*
 * Draws the navigation link button, which sends BooksListAction.Back to the given handler.
 */
package io.book.marketplace.ui.common.bookslist

import androidx.compose.runtime.Composable
import io.book.marketplace.ui.uikit.ButtonKit

@Composable
internal fun ActionBarContent(onAction: (BooksListAction) -> Unit) {
    ButtonKit.LinkButton({ onAction(BooksListAction.Back) })
}
