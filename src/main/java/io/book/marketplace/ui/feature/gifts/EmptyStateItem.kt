package io.book.marketplace.ui.feature.gifts

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import functions.ComposeLambda3

internal class EmptyStateItem(private val state: GiftsState) : ComposeLambda3 {

    /**
     * Reads hasSubscription from the state captured at construction.
     */
    override fun invoke(item: LazyItemScope, composer: Composer, flags: Int) =
        ResetNotice(hasSubscription = state.hasSubscription, composer = composer, changed = 0)
}
