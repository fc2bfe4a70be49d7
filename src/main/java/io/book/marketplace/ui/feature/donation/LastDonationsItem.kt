/*
 * Grid item content that shows the recent donations from the content state's donation config in a
 * LastDonationsSection. A large bottom padding separates this section from the grid rows that
 * follow it. The list is read at composition time from the state the instance was built with.
 */
package io.book.marketplace.ui.feature.donation

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import functions.ComposeLambda3
import app.reader.theme.SpacingTokens

class LastDonationsItem(val uiState: DonationUiState.Content) :
    ComposeLambda3<LazyGridItemScope, Composer, Int, Unit> {
    @Composable
    override fun invoke(scope: LazyGridItemScope, composer: Composer, changed: Int) {
        LastDonationsSection(
            donations = uiState.donationConfig.lastDonations,
            modifier = Modifier.padding(bottom = SpacingTokens.large),
        )
    }
}
