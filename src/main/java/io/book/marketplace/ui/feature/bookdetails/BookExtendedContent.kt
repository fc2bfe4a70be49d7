/*
 * Renders an extended book by passing it unchanged to BookInfoSummary.
 */
package io.book.marketplace.ui.feature.bookdetails

import androidx.compose.runtime.Composable
import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.ui.uikit.BookComponents.BookInfoSummary

@Composable
fun BookExtendedContent(
    book: BookExtended,
) = BookInfoSummary(book)
