/*
 * Draws a header row with a 60 dp image from the given drawable resource on the left. Beside it, a
 * column shows the message in h6 style above the email. The gap between image and text is medium,
 * and the gap between the two lines is small.
 */
package io.book.marketplace.ui.feature.subscription

import androidx.compose.foundation.Image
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
import io.book.marketplace.ui.uikit.spacerHeight
import io.book.marketplace.ui.uikit.spacerWidth
import app.reader.theme.SpacingTokens

@Composable
private fun SubscriptionHeader(titleResId: Int, message: String, email: String) {
    Row(
        modifier = Modifier.padding(all = SpacingTokens.large),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // titleResId is loaded as a drawable painter, not as text, and a null content description
        // keeps the image out of accessibility announcements.
        Image(
            painter = painterResource(id = titleResId),
            contentDescription = null,
            modifier = Modifier.size(size = 60.dp),
        )

        spacerWidth(SpacingTokens.medium)

        Column {
            Text(
                text = message,
                style = MaterialTheme.typography.h6,
            )

            spacerHeight(SpacingTokens.small)

            // Only the email is drawn at medium content alpha, so it reads dimmer than the
            // message.
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                Text(text = email)
            }
        }
    }
}
