/*
 * Draws a centered badge: a row holding a 16dp trophy image and the rank number, with the label
 * beneath it at disabled content alpha. Vertical padding and the gaps between the parts come from
 * the shared spacing tokens.
 */
package io.book.marketplace.ui.feature.weeklyreaders

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import io.book.marketplace.R
import io.book.marketplace.ui.uikit.spacerHeight
import io.book.marketplace.ui.uikit.spacerWidth
import app.reader.theme.SpacingTokens

@Composable
fun RankBadgeContent(rank: Int, label: String) {
    Column(
        modifier = Modifier.padding(vertical = SpacingTokens.contentPadding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The trophy is decorative, so contentDescription is null and accessibility services
            // skip it; the rank text carries the meaning.
            Image(
                painter = painterResource(id = R.drawable.im_trophy),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )

            // Horizontal gap between trophy and rank; the same token separates the row from the
            // label below.
            spacerWidth(SpacingTokens.itemSpacing)

            Text(
                text = rank.toString(),
                style = MaterialTheme.typography.h6
            )
        }

        spacerHeight(SpacingTokens.itemSpacing)

        // Providing the disabled alpha dims only the label inside this block, so the rank row
        // keeps full emphasis.
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.disabled) {
            Text(text = label)
        }
    }
}
