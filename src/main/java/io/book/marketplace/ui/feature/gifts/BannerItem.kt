package io.book.marketplace.ui.feature.gifts

import androidx.compose.foundation.layout.k0_2
import androidx.compose.foundation.layout.x0_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import functions.ComposeLambda3
import app.reader.theme.SpacingTokens

/**
 * Shows coinsBalance as the badge's streakDay; the item scope and flags are ignored.
 */
internal class BannerItem(private val state: GiftsState) : ComposeLambda3 {

    override fun invoke(item: LazyItemScope, composer: Composer, flags: Int) {
        StreakDayBadge(
            streakDay = state.coinsBalance,
            modifier = k0_2.h(x0_2.c(Modifier, 1f), 0f, SpacingTokens.itemPadding, 1),
            composer = composer,
            changed = 48,
        )
    }
}
