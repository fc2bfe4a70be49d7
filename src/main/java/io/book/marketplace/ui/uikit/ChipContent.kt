/*
 * Draws a chip row with a 16dp decorative icon, a small gap and a body2 label, padded horizontally
 * by the medium spacing token.
 */
package io.book.marketplace.ui.uikit

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.reader.theme.SpacingTokens

internal class ChipContent (
    @DrawableRes val iconRes: Int,
    @StringRes val textRes: Int,
) {
/**
 * Declared as a RowScope extension, so it can only be called inside a Row's content lambda, as
 * DonationSlot does with run { invoke() }.
 */
@Composable
operator fun RowScope.invoke() {
    Row(
        modifier = Modifier
            .padding(horizontal = SpacingTokens.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The content description is null, so accessibility services skip the icon and rely on the
        // label text beside it.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
        spacerWidth(SpacingTokens.small)
        Text(stringResource(textRes), style = MaterialTheme.typography.body2)
    }
}
}
