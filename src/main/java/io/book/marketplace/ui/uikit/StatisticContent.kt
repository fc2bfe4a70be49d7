/*
 * Draws a card that has the same layout as ActionCardContent but a fixed insight icon. Its
 * behaviour depends on whether a StatisticConfig is given. With none, the row is clickable and
 * ends in a chevron. With one, clicks are off, the chevron is gone and a TimerFromConfig appears
 * next to the subtitle.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.book.marketplace.R
import app.reader.theme.SpacingTokens

@Composable
internal fun StatisticContent(
    statistic: StatisticConfig?,
    onClick: () -> Unit,
    color: Brush,
    title: String,
    subtitle: String
) {
            // Clicks are enabled only when statistic is null, so onClick never fires while a
            // config is shown.
            Row(
                Modifier
                    .clickable(enabled = statistic == null, onClick = onClick)
                    .background(color)
                    .fillMaxWidth()
                    .height(76.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                spacerWidth(SpacingTokens.small)
                Image(
                    painter = painterResource(R.drawable.ic_insight),
                    contentDescription = null,
                    modifier = Modifier.size(60.dp)
                )
                spacerWidth(SpacingTokens.medium)
                Column(
                    modifier = Modifier
                        .weight(1f)
                ) {
                    Text(
                        text = title,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.h6
                    )
                    spacerHeight(SpacingTokens.extraSmall)
                    // The subtitle and the timer share an inner Row, so the timer sits right after
                    // the subtitle. The extraSmall spacer between them is emitted even when there
                    // is no timer.
                    Row {
                        Text(
                            text = subtitle,
                            style = MaterialTheme.typography.caption)
                        spacerWidth(SpacingTokens.extraSmall)

                        if(statistic != null)
                            TimerFromConfig(
                                statisticConfig = statistic,
                                onFinished = remember{
                                    { _ -> }
                                },
                                color = Color.White,
                                style = MaterialTheme.typography.caption)
                    }
                }
                spacerWidth(SpacingTokens.medium)
                // When the chevron is hidden, the medium spacers before and after it both stay, so
                // the right edge gets twice the medium spacing with nothing between.
                if (statistic == null)
                    Icon(
                        painter = painterResource(R.drawable.ic_baseline_keyboard_arrow_up_24),
                        contentDescription = "",
                        modifier = Modifier.rotate(180f)
                    )
                spacerWidth(SpacingTokens.medium)
            }
}
