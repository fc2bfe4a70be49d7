package io.book.marketplace.ui.uikit

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.j
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import resources.StringResources
import resources.painterResource
import app.reader.theme.SpacingTokens

/**
 * Shows an icon followed by a text label in a vertically centred row. The icon has no content
 * description, so the label carries the meaning.
 */
internal class ChipContent (
    @DrawableRes val iconRes: Int,
    @StringRes val textRes: Int,
) {
@Composable
operator fun RowScope.invoke() {
    Row(
        modifier = Modifier
            .h(SpacingTokens.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.j(16.dp),
        )
        spacerHeight(SpacingTokens.small)
        Text(StringResources.text(textRes), style = MaterialTheme.typography.j)
    }
}
}
