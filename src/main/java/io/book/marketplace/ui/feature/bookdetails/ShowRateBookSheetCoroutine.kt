/*
 * Suspends while the rate-book bottom sheet animates to its shown state.
 */
package io.book.marketplace.ui.feature.bookdetails

import androidx.compose.material.ModalBottomSheetState

internal suspend fun ShowRateBookSheetCoroutine(
    rateBookSheetState: ModalBottomSheetState,
) = rateBookSheetState.show()
