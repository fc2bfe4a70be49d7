/*
 * Builds small rounded labels: LabelText draws one line of text on a 16 dp high capsule,
 * CountBadge caps a number before handing it to LabelText, and LabelChip wraps ChipTextContent in
 * a CircleShape surface. The caller's modifier is applied first in each.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.reader.theme.SpacingTokens
import app.reader.theme.bodyTextStyle

@Composable
fun LabelText(
    text: String,
    modifier: Modifier
) {
    val colors = MaterialTheme.colors
    val typography = MaterialTheme.typography
    val ts = typography.bodyTextStyle
    // clip comes before background so the fill is drawn inside the circle shape; with height 16 dp
    // and minimum width 16 dp, one character gives a circle and longer text stretches it into a
    // capsule.
    Box(
        modifier =
            modifier
                .clip(CircleShape)
                .background(colors.onBackground)
                .height(16.dp)
                .widthIn(min = 16.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = SpacingTokens.medium - SpacingTokens.small),
            color = colors.surface,
            style = ts,
            maxLines = 1
        )
    }
}

@Composable
fun LabelChip(
    text: String,
    modifier: Modifier
) {
    Surface(
        modifier = modifier,
        shape = CircleShape,
        color = MaterialTheme.colors.onPrimary
    ) {
        ChipTextContent(text)()
    }
}

@Composable
fun CountBadge(
    count: Int,
    modifier: Modifier = Modifier
) {
    // Counts above 99 collapse to 99+, so 150 shows 99+ and 7 shows 7; zero and negative numbers
    // pass through as their digits.
    val text =
        if (count > 99) "99+" else count.toString()
    LabelText(text, modifier)
}
