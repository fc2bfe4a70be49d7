package io.book.marketplace.ui.feature.gifts

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.x0_2
import functions.ComposeLambda3
import io.book.marketplace.ui.feature.gifts.uicomponent.CommunityGiftsList

/**
 * Community Gifts.
 */
internal class CommunityGiftsItem(
    private val state: GiftsState,
    private val onAction: (GiftsAction) -> Unit,
) : ComposeLambda3 {

    /**
     * Shows communityGifts as captured when this item was built, so later state changes need a new
     * item; actions pass straight to onAction.
     */
    override fun invoke(item: LazyItemScope, composer: Composer, flags: Int) =
        CommunityGiftsList(
            modifier = x0_2.c(Modifier, 1f),
            gifts = state.communityGifts,
            onAction = onAction,
            composer = composer,
            changed = 384,
        )
}
