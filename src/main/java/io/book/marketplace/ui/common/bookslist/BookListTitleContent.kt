/*
 * Shows the screen title as plain Text in the top app bar.
 */
package io.book.marketplace.ui.common.bookslist

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
internal fun BookListTitleContent(title: String) {
    Text(title)
}
