/*
 * Suspends while the rate-book bottom sheet animates to its hidden state.
 */
package io.book.marketplace.ui.feature.bookdetails

import androidx.compose.material.ModalBottomSheetState

internal suspend fun HideRateBookSheetCoroutine(
    rateBookSheetState: ModalBottomSheetState,
) = rateBookSheetState.hide()
