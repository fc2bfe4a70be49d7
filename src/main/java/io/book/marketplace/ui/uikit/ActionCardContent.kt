/*
 * Draws a tappable card row of fixed height with an icon on the left, a title above a subtitle in
 * the middle and a downward chevron on the right. The given brush paints the whole row, and the
 * row takes the full width. The middle column has weight 1f, so it takes all the width left after
 * the fixed-size icon, the spacers and the chevron.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.book.marketplace.R
import app.reader.theme.SpacingTokens

@Composable
fun ActionCardContent(
    onClick: () -> Unit,
    color: Brush,
    iconRes:Int,
    title:String,
    subtitle:String
) {
        // The height is fixed at 76.dp, so the vertically centered 60.dp icon leaves 8.dp above
        // and 8.dp below it.
        Row(
            Modifier
                .clickable(onClick = onClick)
                .background(color)
                .fillMaxWidth()
                .height(76.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            spacerWidth(SpacingTokens.small)
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(60.dp)
            )
            spacerWidth(SpacingTokens.medium)
            Column(
                modifier = Modifier
                    .weight(1f)
            ) {
                // The title is kept to one line with an ellipsis, so a long title cannot make the
                // card taller; the subtitle below has no line limit.
                Text(
                    text = title,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.h6
                )

                spacerHeight(SpacingTokens.extraSmall)

                Text(
                    text = subtitle,
                    style = MaterialTheme.typography.caption)
            }

            spacerWidth(SpacingTokens.medium)
            // The arrow-up drawable turned by 180 degrees gives the downward chevron.
            Icon(
                painter = painterResource(R.drawable.ic_baseline_keyboard_arrow_up_24),
                contentDescription = "",
                modifier = Modifier.rotate(180f)
            )
            spacerWidth(SpacingTokens.medium)
        }
}
