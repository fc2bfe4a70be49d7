/*
 * Composable function object that receives padding at call time and renders DonationStateContent
 * with the stored UI state, grid state and action callback. The padding is applied there as a
 * modifier and is not stored. The other three inputs are fixed at construction, so a new instance
 * is needed whenever any of them changes.
 */
package io.book.marketplace.ui.feature.donation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import common.LazyGridState
import functions.ComposeLambda3
import kotlin.Unit

class DonationBodyContent(
    val uiState: DonationUiState,
    val gridState: LazyGridState,
    val onAction: (DonationAction) -> Unit,
) : ComposeLambda3<PaddingValues, Composer, Int, Unit> {
    @Composable
    override fun invoke(
        padding: PaddingValues,
        composer: Composer,
        changed: Int,
    ) {
        DonationStateContent(
            uiState = uiState,
            gridState = gridState,
            onAction = onAction,
            modifier = Modifier.padding(padding),
        )
    }
}
