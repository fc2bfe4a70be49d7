/*
 * Opens the given book through the callback, then dispatches AgeAction to the view model.
 */
package io.book.marketplace.ui.feature.onboarding

import io.book.marketplace.domain.common.model.BookId

internal fun OpenBookEffect(
    openBook: (BookId) -> Unit,
    bookId: BookId,
    viewModel: OnboardingViewModel
) {
    openBook.invoke(bookId)
    viewModel.handleAction(OnboardingAction.AgeAction)
}
