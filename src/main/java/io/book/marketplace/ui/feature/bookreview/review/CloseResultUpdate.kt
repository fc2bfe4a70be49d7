/*
 * Builds a reducer that hides the exit dialog and records the close result.
 */
package io.book.marketplace.ui.feature.bookreview.review

internal fun CloseResultUpdate(v: Boolean) = { m: BookReviewState ->
    m.copy(showExitDialog = false, closeScreenWithResult = v)
}
