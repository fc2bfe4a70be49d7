/*
 * Renders the daily check-in gifts with the next reset time, using hasSubscription as the
 * visibility flag and an empty list when gifts are missing.
 */
package io.book.marketplace.ui.feature.gifts

import androidx.compose.runtime.Composable

/**
 * Daily check-in gifts.
 */
internal class DailyCheckinSection(
    private val state: GiftsState,
    private val onAction: (GiftsAction) -> Unit,
) {

    @Composable
    operator fun invoke() =
        DailyCheckinGifts(
            gifts = state.dailyCheckinGifts.orEmpty(),
            nextCheckinTime = state.dailyRewardsResetAt,
            visible = state.hasSubscription,
            onAction = onAction,
        )
}
