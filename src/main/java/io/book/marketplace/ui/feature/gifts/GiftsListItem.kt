package io.book.marketplace.ui.feature.gifts

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import functions.ComposeLambda3
import io.book.marketplace.domain.feature.gifts.model.LevelAction

class GiftsListItem(
    val state: GiftsState,
    val onLevelAction: (LevelAction) -> Unit,
    val onEvent: (GiftsAction) -> Unit,
) : ComposeLambda3 {
    override fun invoke(itemScope: Any, composerArg: Any, changedArg: Any): Any {
        val scope = itemScope as LazyItemScope
        val composer = composerArg as Composer
        var changed = (changedArg as Number).toInt()
        // The scope's change bits are filled in only when the caller left them unset, so a value
        // the caller already computed is kept.
        if (changed and 6 == 0) {
            changed = changed or if (composer.changed(scope)) 4 else 2
        }
        // Skip the item when nothing it reads has changed.
        if (changed and 0x13 == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Only the masked scope bits are forwarded, and currentLevel is passed even when null.
            LevelProgressSection(scope, state.currentLevel, onLevelAction, onEvent, composer, changed and 0xe)
        }
        return Unit
    }
}
