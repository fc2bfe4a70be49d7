/*
 * Lays out the gift picker as a three-column lazy grid of gifts above a row with the coin balance
 * and the send control. The grid sits in a Box weighted to take the column's leftover height.
 * Because of that weight, the amount row keeps its own height and the grid area shrinks first when
 * space is short. The same callback serves both grid selections and the send click, so both reach
 * one action handler.
 */
package io.book.marketplace.ui.feature.donation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import common.BookGridSelectAction
import io.book.marketplace.ui.uikit.UiTokens
import kotlin.Unit
import kotlin.jvm.functions.Function2
import app.reader.theme.SpacingTokens

class DonationGridContent(
    val uiState: DonationUiState.Content,
    val onGiftSelected: (DonationAction) -> Unit,
) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Box(
                modifier = Modifier.fillMaxHeight().weight(weight = 1f),
                contentAlignment = Alignment.TopStart,
            ) {
                // heightIn caps the grid at the card height even when the weighted box is taller,
                // and the Center alignment then places the capped grid in the middle of the box.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(count = 3),
                    contentPadding =
                        PaddingValues(
                            start = SpacingTokens.medium,
                            top = SpacingTokens.large,
                            end = SpacingTokens.medium,
                            bottom = SpacingTokens.large,
                        ),
                    modifier =
                        Modifier.align(alignment = Alignment.Center)
                            .heightIn(max = UiTokens.cardHeight),
                    content = BookGridSelectAction(4, uiState, onGiftSelected),
                )
            }
            // The balance and the send-enabled flag come from the same content state as the grid,
            // so the row and the grid show a single snapshot.
            DonationAmountRow(
                coinsBalance = uiState.coinsBalance,
                isSendEnabled = uiState.sendAvailable,
                onSendClick = onGiftSelected,
            )
        }
    }
}
