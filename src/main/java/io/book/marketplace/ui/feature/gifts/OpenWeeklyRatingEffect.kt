package io.book.marketplace.ui.feature.gifts

private suspend fun OpenWeeklyRatingEffect(
    openWeeklyRating: () -> Unit,
    viewModel: GiftsViewModel,
) {
    // Navigation is requested before the request is cleared. If openWeeklyRating throws,
    // OnWeeklyRatingOpened is never sent.
    openWeeklyRating()
    viewModel.onAction(GiftsAction.OnWeeklyRatingOpened)
}
