/*
 * Renders the coin balance captured in the given state as a full-width badge with vertical item
 * padding.
 */
package io.book.marketplace.ui.feature.gifts

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.reader.theme.SpacingTokens

/**
 * Shows coinsBalance in the coins badge.
 */
internal class BannerItem(private val state: GiftsState) {

    @Composable
    operator fun invoke() {
        // A null balance shows as 0.
        CoinsBadge(
            coins = state.coinsBalance ?: 0,
            modifier = Modifier.fillMaxWidth().padding(vertical = SpacingTokens.itemPadding),
        )
    }
}
