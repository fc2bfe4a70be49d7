package io.book.marketplace.ui.feature.gifts

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.x0_2
import functions.ComposeLambda3

/**
 * Sign-up prompt with the ad delay timer.
 */
internal class FooterItem(
    private val state: GiftsState,
    private val onAction: (GiftsAction) -> Unit,
) : ComposeLambda3 {

    /**
     * Passes adDelayTimer as the timer config; the state is fixed at construction, so timer
     * changes need a new item.
     */
    override fun invoke(item: LazyItemScope, composer: Composer, flags: Int) =
        SignUpPrompt(
            onAction = onAction,
            adTimerConfig = state.adDelayTimer,
            modifier = x0_2.c(Modifier, 1f),
            composer = composer,
            changed = 384,
        )
}
