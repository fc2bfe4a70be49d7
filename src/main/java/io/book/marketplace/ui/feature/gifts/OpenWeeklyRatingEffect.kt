package io.book.marketplace.ui.feature.gifts

private suspend fun OpenWeeklyRatingEffect(
    openWeeklyRating: () -> Unit,
    viewModel: GiftsViewModel,
) {
    // Navigation is requested before the banner is dismissed. If openWeeklyRating throws,
    // DismissBanner is never sent.
    openWeeklyRating()
    viewModel.onAction(GiftsAction.DismissBanner)
}
