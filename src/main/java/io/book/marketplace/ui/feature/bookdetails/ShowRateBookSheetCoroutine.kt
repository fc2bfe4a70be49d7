package io.book.marketplace.ui.feature.bookdetails

import androidx.compose.material.Z0_2

/**
 * Suspending call on the sheet state; callers must launch it in a scope.
 */
internal suspend fun ShowRateBookSheetCoroutine(
    rateBookSheetState: Z0_2,
) = rateBookSheetState.d()
