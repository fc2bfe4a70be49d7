/*
 * Shows a rank number as subtitle1 text in the caller's color; the integer is printed as-is, with
 * no bounds check or formatting.
 */
package io.book.marketplace.ui.feature.weeklyreaders

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun RankNumberText(
    rank: Int,
    color: Color,
) {
    Text(
        text = rank.toString(),
        color = color,
        style = MaterialTheme.typography.subtitle1,
    )
}
