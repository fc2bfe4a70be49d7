/*
 * Renders the daily reading gifts from the captured state, using an empty list when none are set.
 */
package io.book.marketplace.ui.feature.gifts

import androidx.compose.runtime.Composable

/**
 * Daily reading gifts.
 */
internal class CollapsibleItem(
    private val state: GiftsState,
    private val onAction: (GiftsAction) -> Unit,
) {

    @Composable
    operator fun invoke() = DailyReadingGifts(gifts = state.dailyReadingGifts.orEmpty(), onAction = onAction)
}
