/*
 * Gradient-backed cards and a tappable icon row, built from Material Surface, Box, Row and Column.
 * GradientCard and GradientCardWithIcon follow the same layering. A Surface gives the large theme
 * shape and the content colour that the inner Text and Icon take on. A Box paints the brush behind
 * everything, and a full-width click area with large padding holds the layout. The two cards
 * differ in where the click sits and in their inner layout: GradientCard has a title row with a
 * trailing arrow and a subtitle row with a count badge, while GradientCardWithIcon has a leading
 * timer icon beside two stacked texts.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import app.reader.theme.SpacingTokens
import io.book.marketplace.R

@Composable
fun GradientCard(
    title: String,
    subtitle: String,
    count: Int,
    gradient: Brush,
    contentColor: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The Surface clips to the large shape and provides contentColor, so title, subtitle and arrow
    // inherit it without setting a colour of their own.
    Surface(
        modifier = modifier,
        shape = MaterialTheme.shapes.large,
        contentColor = contentColor,
    ) {
        // The brush sits on an outer Box and the clickable on an inner one, so the ripple draws
        // above the gradient; clickable comes before padding, so the padded margin is tappable
        // too.
        Box(Modifier.background(gradient)) {
            Box(
                Modifier.clickable { onClick() }
                    .fillMaxWidth()
                    .padding(SpacingTokens.large),
            ) {
                Column {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = title,
                            style = MaterialTheme.typography.h6
                        )
                        // Weight 1f takes all width left over in the row, pushing the arrow to the
                        // far edge however short the title is.
                        Spacer(Modifier.weight(1f))
                        Icon(
                            painterResource(R.drawable.ic_arrow),
                            ""
                        )
                    }
                    spacerHeight(SpacingTokens.medium)
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = subtitle,
                            style = MaterialTheme.typography.body1,
                        )
                        // Only a count of exactly zero hides the badge and its spacer; any other
                        // value, negatives included, shows it. For example, count 3 shows "3" in a
                        // white pill after the subtitle, and count 0 shows the subtitle alone.
                        if (count != 0) {
                            spacerWidth(SpacingTokens.small)
                            Surface(
                                color = Color.White,
                                shape = MaterialTheme.shapes.small
                            ) {
                                Text(
                                    text = "$count",
                                    Modifier.padding(horizontal = SpacingTokens.small),
                                    style = MaterialTheme.typography.caption
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun GradientCardWithIcon(
    title: String,
    subtitle: String,
    gradient: Brush,
    contentColor: Color,
    timer: TimerConfig,
    onClick: () -> Unit,
    modifier: Modifier
) {
    Surface(
        modifier = modifier,
        shape = MaterialTheme.shapes.large,
        contentColor = contentColor,
    ) {
        // Background, clickable and padding are chained on one Box here, so the whole gradient
        // area, padding included, responds to the tap.
        Box(
            Modifier.background(gradient)
                .clickable { onClick() }
                .fillMaxWidth()
                .padding(SpacingTokens.large),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painter = painterResource(R.drawable.ic_timer),
                    contentDescription = "",
                )
                spacerWidth(SpacingTokens.small)
                Column {
                    Text(
                        text = title,
                        style = MaterialTheme.typography.subtitle2,
                    )
                    spacerHeight(SpacingTokens.small)
                    Text(
                        text = subtitle,
                        style = MaterialTheme.typography.subtitle1,
                    )
                }
            }
        }
    }
}

@Composable
fun IconLabelRow(
    painter: Painter,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: (@Composable () -> Unit)? = null
) {
    // Clickable is applied before the caller's modifier, so the touch area covers whatever size or
    // padding the caller adds, as well as the horizontal padding and fixed row height applied
    // afterwards.
    Row(
        modifier = Modifier
            .clickable(onClick = onClick)
            .then(modifier)
            .padding(horizontal = SpacingTokens.large)
            .height(UiTokens.rowHeight),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(painter = painter, contentDescription = null, modifier = Modifier.size(UiTokens.padding))
        spacerWidth(SpacingTokens.large)
        // Weight 1f lets the label fill the remaining width, so the optional content and the arrow
        // stay pinned to the end edge.
        Text(
            modifier = Modifier.weight(1f),
            text = text,
            style = MaterialTheme.typography.body1
        )
        // Optional slot between label and arrow; a null slot adds nothing and the arrow follows
        // the label directly.
        content?.invoke()
        // The arrow drawable points backwards, so it is turned around
        Icon(
            painter = painterResource(R.drawable.ic_arrow),
            contentDescription = "",
            modifier = Modifier.rotate(180f),
            tint = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled)
        )
    }
}
