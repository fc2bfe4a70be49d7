package io.book.marketplace.ui.feature.bookdetails

import androidx.compose.material.Z0_2

/**
 * Suspending; RetryAction launches it rather than calling the view model.
 */
internal suspend fun HideRateBookSheetCoroutine(
    rateBookSheetState: Z0_2,
) = rateBookSheetState.b()
