package io.book.marketplace.ui.feature.gifts

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.book.marketplace.ui.feature.gifts.uicomponent.CommunityGiftsList

/**
 * Community Gifts.
 */
internal class CommunityGiftsItem(
    private val state: GiftsState,
    private val onAction: (GiftsAction) -> Unit,
) {

    /**
     * Shows communityGifts as captured when this item was built, so later state changes need a new
     * item; a tap opens the gift's url and claims the gift.
     */
    @Composable
    operator fun invoke() =
        CommunityGiftsList(
            modifier = Modifier.fillMaxWidth(),
            communities = state.communityGifts.orEmpty(),
            actioner = { gift ->
                onAction(GiftsAction.OnUrlClick(gift))
                onAction(GiftsAction.OnCommunityGiftClick(gift))
            },
        )
}
