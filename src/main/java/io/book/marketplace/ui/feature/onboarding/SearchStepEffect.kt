/*
 * Forwards NextClick to the recommended-books view model, but only while isSearchingStep is true;
 * otherwise does nothing.
 */
package io.book.marketplace.ui.feature.onboarding

import io.book.marketplace.ui.feature.onboarding.steps.novels.NovelsAction
import io.book.marketplace.ui.feature.onboarding.steps.novels.RecommendedBooksViewModel

internal fun SearchStepEffect(
    isSearchingStep: Boolean,
    booksViewModel: RecommendedBooksViewModel
) {
    if (isSearchingStep) booksViewModel.onAction(
        NovelsAction.NextClick
    )
}
