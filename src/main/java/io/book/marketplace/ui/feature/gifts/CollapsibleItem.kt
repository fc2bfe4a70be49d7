package io.book.marketplace.ui.feature.gifts

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import functions.ComposeLambda3

/**
 * Daily reading gifts.
 */
internal class CollapsibleItem(
    private val state: GiftsState,
    private val onAction: (GiftsAction) -> Unit,
) : ComposeLambda3 {

    /**
     * Uses the state given at construction, so updated gifts need a new item.
     */
    override fun invoke(item: LazyItemScope, composer: Composer, flags: Int) =
        DailyReadingGifts(model = state.dailyReadingGifts, onAction = onAction, composer = composer, changed = 0)
}
