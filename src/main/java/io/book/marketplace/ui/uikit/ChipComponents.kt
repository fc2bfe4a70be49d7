/*
 * Draws a rounded, bordered chip whose border and title switch to the theme primary color when
 * selected, with an optional leading 16dp image. Clicks go straight to onClick, and the chip holds
 * no selection state of its own, so the caller must pass the new selected value back in.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.reader.theme.SpacingTokens
import app.reader.theme.outline

@Composable
fun SelectableChip(title: String,
                   selected: Boolean,
                   onClick: () -> Unit,
                   modifier: Modifier = Modifier,
                   badgeCount: Int? = null,
                   textStyle: TextStyle) {
    val borderColor = if (selected) MaterialTheme.colors.primary else MaterialTheme.colors.outline
    // Modifier order matters: the outer small padding sits outside the border as a margin, and
    // clip comes before clickable so the ripple stays inside the medium shape. The inner large
    // padding and the 40dp height size the content area.
    Row(modifier = modifier.padding(horizontal = SpacingTokens.small)
        .clip(MaterialTheme.shapes.medium)
        .border(1.dp, borderColor, MaterialTheme.shapes.medium)
        .clickable(onClick = onClick)
        .background(MaterialTheme.colors.surface)
        .padding(horizontal = SpacingTokens.large)
        .height(40.dp), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        // With a non-null badgeCount, that value goes to painterResource as the drawable id, and
        // spacerWidth with the small token follows before the title.
        if (badgeCount != null) {
            Image(painterResource(id = badgeCount), contentDescription = null, modifier = Modifier.size(16.dp))
            spacerWidth(SpacingTokens.small)
        }
        val color = if (selected) MaterialTheme.colors.primary else MaterialTheme.colors.onSurface
        Text(title, color = color, style = textStyle)
    }
}
