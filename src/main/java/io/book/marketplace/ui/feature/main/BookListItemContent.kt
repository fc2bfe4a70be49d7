/*
 * Draws one 60dp book row: a top divider, then a 56dp row with a round 40dp cover, a dimmed status
 * label over a one-line title and a turned icon, then a full-width progress bar. It keeps no state
 * and draws straight from its four arguments.
 */
package io.book.marketplace.ui.feature.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.book.marketplace.ui.uikit.RemoteImage
import io.book.marketplace.ui.uikit.squareSize
import media.ImageSize
import app.reader.theme.Dimens
import app.reader.theme.appColors
import app.reader.theme.dividerColor

@Composable
private fun BookListItemContent(
    progress: Float,
    imageUrl: String,
    title: String,
    isCompleted: Boolean,
) {
    // The divider, the 56dp row and the progress bar all share this fixed height.
    Column(Modifier.height(60.dp)) {
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colors.dividerColor,
        )
        Row(
            modifier = Modifier
                .padding(horizontal = Dimens.horizontalPadding)
                .height(56.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Box stacks its children in order, so the placeholder circle is drawn first and the
            // image is drawn on top of it.
            Box(Modifier.size(40.dp)) {
                // Placeholder circle shown behind the image
                Box(
                    Modifier
                        .clip(CircleShape)
                        .background(appColors().imagePlaceholder)
                        .size(40.dp)
                )
                RemoteImage(
                    imageUrl,
                    ImageSize.Small,
                    Modifier
                        .align(Alignment.Center)
                        .size(squareSize(40.dp)),
                    placeholder = 0,
                )
            }
            // weight(1f) gives this column all the width left after the image and the trailing
            // icon, which pushes the icon to the end of the row.
            Column(
                Modifier
                    .padding(horizontal = Dimens.contentPadding)
                    .weight(1f)
            ) {
                // Only the status label sits under the disabled content alpha; the title below
                // keeps the default alpha.
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.disabled) {
                    StatusLabel(isCompleted)
                }
                // Keeping the title to one line with an ellipsis stops long titles from growing
                // the fixed-height row.
                Text(
                    text = title,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.body1,
                )
            }
            // The drawable is turned half a turn and tinted at disabled alpha, which matches the
            // dimmed status label.
            Icon(
                painter = painterResource(2131165468),
                contentDescription = "",
                modifier = Modifier.rotate(180f),
                tint = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled),
            )
        }
        // progress is a fraction from 0f to 1f, so 0.25f fills a quarter of the width; the track
        // uses the divider colour.
        LinearProgressIndicator(
            progress = progress,
            modifier = Modifier.fillMaxWidth(),
            backgroundColor = MaterialTheme.colors.dividerColor,
        )
    }
}
