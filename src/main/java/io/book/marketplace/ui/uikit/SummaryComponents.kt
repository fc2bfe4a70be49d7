/*
 * Turns figures into Statistic values and lays them out as centred summary cells inside a card.
 * createRatingSummary and createCountSummary read a string resource and format the number, which
 * is why they must run in composition. Their results are collected into a list for StatisticsList,
 * which draws one SummaryCard per item. SummaryCard reads onClick as the only sign of
 * interactivity: a null handler means no arrow is drawn.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.reader.theme.SpacingTokens
import formatting.NumberFormatter
import io.book.marketplace.R

@Composable
fun SummaryCard(
    statistic: Statistic,
    modifier: Modifier
) {
    // Padding comes before clickable, so the padded margin around the cell is outside the touch
    // area.
    Column(
        modifier = modifier
            .padding(horizontal = SpacingTokens.medium, vertical = SpacingTokens.large)
            .clickable { statistic.onClick?.invoke() },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Medium content alpha dims only the title, leaving the subtitle at full emphasis.
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
            Text(text = statistic.title)
        }
        spacerHeight(SpacingTokens.medium)
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = statistic.subtitle,
                style = MaterialTheme.typography.h6
            )
            // An arrow is shown only for clickable statistics
            if (statistic.onClick != null) {
                spacerWidth(SpacingTokens.small)
                Icon(
                    modifier = Modifier.rotate(180f),
                    painter = painterResource(R.drawable.ic_arrow),
                    contentDescription = "",
                    tint = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled)
                )
            }
        }
    }
}

/**
 * onClick defaults to null, so a rating cell shows no arrow unless a handler is passed.
 */
@Composable
fun createRatingSummary(
    avgRating: Float,
    onClick: (() -> Unit)? = null
): Statistic {
    return Statistic(
        title = stringResource(R.string.sum_title_rating),
        subtitle = NumberFormatter.formatOneDecimal(avgRating),
        onClick = onClick
    )
}

@Composable
fun createCountSummary(count: Long): Statistic {
    // The count cell always has a null onClick, so SummaryCard never shows an arrow for it.
    return Statistic(
        title = stringResource(R.string.sum_title_total_count),
        subtitle = NumberFormatter.formatCount(count),
        onClick = null
    )
}

@Composable
fun StatisticsList(
    statistics: List<Statistic>,
    modifier: Modifier
) {
    Card(
        modifier = modifier,
        shape = MaterialTheme.shapes.large
    ) {
        // The same token is used for the outer padding and the gap between rows, so edges and gaps
        // match. A plain column, as the screens showing it scroll themselves.
        Column(
            modifier = Modifier.padding(UiTokens.padding),
            verticalArrangement = Arrangement.spacedBy(UiTokens.padding)
        ) {
            // Each cell gets a bare Modifier, so it sizes to its own content within the column.
            statistics.forEach { item ->
                SummaryCard(item, Modifier)
            }
        }
    }
}
