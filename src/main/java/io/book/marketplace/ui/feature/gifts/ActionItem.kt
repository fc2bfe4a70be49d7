package io.book.marketplace.ui.feature.gifts

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.x0_2
import functions.ComposeLambda3

/**
 * Login prompt.
 */
internal class ActionItem(private val onAction: (GiftsAction) -> Unit) : ComposeLambda3 {

    /**
     * Needs no state; it only forwards LoginPrompt actions to onAction.
     */
    override fun invoke(item: LazyItemScope, composer: Composer, flags: Int) =
        LoginPrompt(modifier = x0_2.c(Modifier, 1f), onAction = onAction, composer = composer, changed = 48)
}
