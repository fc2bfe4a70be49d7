/*
 * Lays out one badge row with the given text at the start and, at the end, a fixed "+50" amount
 * beside a rewards icon. SpaceBetween pushes the two groups apart, and both are centred
 * vertically.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.book.marketplace.R
import app.reader.theme.SpacingTokens

@Composable
fun BadgeContent(text: String) {
    Row(
        modifier = Modifier.padding(horizontal = SpacingTokens.medium),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.body1,
        )
        // The nested row keeps the amount and icon together as one end-aligned group, spaced by
        // the small spacing token.
        Row(
            horizontalArrangement = Arrangement.spacedBy(SpacingTokens.small),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "+50",
                style = MaterialTheme.typography.h5,
            )
            // With a null content description, accessibility services skip this icon and announce
            // only the texts.
            Image(
                painter = painterResource(id = R.drawable.ic_rewards),
                contentDescription = null,
                modifier = Modifier.size(24.dp))
        }
    }
}
