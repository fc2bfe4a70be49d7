/*
 * Shows the latest donations card after a donations spacer, full width between screen edge
 * paddings.
 */
package io.book.marketplace.ui.feature.bookdetails

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.reader.theme.screenEdgePadding
import io.book.marketplace.domain.feature.donation.model.LastDonations
import io.book.marketplace.ui.uikit.spacerWidth
import app.reader.theme.SpacingTokens

@Composable
fun DonationsItem(
    donations: LastDonations,
    onAction: (BookDetailsAction) -> Unit,
) {
    spacerWidth(SpacingTokens.donationsSpacing)
    DonationsCard(
        donations = donations,
        onDonationsClick = onAction,
        modifier = Modifier
            .padding(start = screenEdgePadding(), end = screenEdgePadding())
            .fillMaxWidth()
    )
}
