/*
 * Fills a LazyListScope with the gifts screen items in a fixed order. Optional sections are added
 * only when their state data is present. Items pass screen events to onAction and level events to
 * onLevelAction.
 */
package io.book.marketplace.ui.feature.gifts

import androidx.compose.foundation.lazy.LazyListScope
import app.reader.theme.SpacingTokens
import io.book.marketplace.domain.feature.gifts.model.LevelAction
import io.book.marketplace.ui.uikit.itemSpacerVertical

internal class GiftsLazyContent(
    private val state: GiftsState,
    private val onAction: (GiftsAction) -> Unit,
    private val onLevelAction: (LevelAction) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The banner and the spacer after it appear only when coinsBalance is non-null.
        if (state.coinsBalance != null) {
            scope.item { BannerItem(state = state)() }

            scope.itemSpacerVertical(SpacingTokens.Medium)
        }
        scope.item { EmptyStateItem(state = state)() }

        // Each optional section puts its spacer before its item, so a missing section leaves no
        // extra gap.
        if (state.dailyReadingGifts != null) {
            scope.itemSpacerVertical(SpacingTokens.Medium)

            scope.item { CollapsibleItem(state = state, onAction = onAction)() }
        }
        if (state.dailyCheckinGifts != null) {
            scope.itemSpacerVertical(SpacingTokens.Medium)

            scope.item { DailyCheckinSection(state = state, onAction = onAction)() }
        }
        // A null list and an empty list both skip the community section.
        if (!state.communityGifts.isNullOrEmpty()) {
            scope.itemSpacerVertical(SpacingTokens.Large)

            scope.item { CommunityGiftsItem(state = state, onAction = onAction)() }
        }
        scope.itemSpacerVertical(SpacingTokens.Large)

        scope.item { FooterItem(state = state, onAction = onAction)() }

        scope.itemSpacerVertical(SpacingTokens.Medium)

        scope.item { ActionItem(onAction = onAction)() }

        scope.itemSpacerVertical(SpacingTokens.Large)

        // Unlike the other items, the GiftsListItem result is invoked with this item scope as its
        // argument.
        scope.item {
            GiftsListItem(
                state = state,
                onLevelAction = onLevelAction,
                onEvent = onAction,
            )(this)
        }
        scope.itemSpacerVertical(SpacingTokens.Large)
    }
}
