/*
 * Renders the gift at a given grid index as a GiftItem and marks it selected when its id matches
 * the selected gift's id. Comparing ids keeps the highlight for a different instance with the same
 * id, and a null selection marks nothing. Clicking the item sends a SendGift action for that gift.
 */
package io.book.marketplace.ui.feature.donation

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import routes.ComposableRouteContent
import io.book.marketplace.domain.feature.donation.model.DonationGift
import app.reader.theme.SpacingTokens

class DonationGridItem(
    val items: List<DonationGift>,
    val selectedGift: DonationGift?,
    val onAction: (DonationAction) -> Unit,
) : ComposableRouteContent<LazyGridItemScope, Int, Composer, Int, Unit> {
    @Composable
    override fun invoke(
        item: LazyGridItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        // The index must lie within items, otherwise this call throws.
        val gift = items[index]
        GiftItem(
            gift = gift,
            isSelected = gift.id == selectedGift?.id,
            onClick = GiftSelectAction(onAction, gift),
            modifier = Modifier.padding(SpacingTokens.extraSmall),
        )
    }
}
