/*
 * Wraps the level progress section as a lazy list item. It captures the state and both callbacks,
 * so the list only has to supply its item scope.
 */
package io.book.marketplace.ui.feature.gifts

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import io.book.marketplace.domain.feature.gifts.model.LevelAction

class GiftsListItem(
    val state: GiftsState,
    val onLevelAction: (LevelAction) -> Unit,
    val onEvent: (GiftsAction) -> Unit,
) {
    /**
     * currentLevel is passed even when null.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) = with(scope) {
        LevelProgressSection(state.currentLevel, onLevelAction, onEvent)
    }
}
