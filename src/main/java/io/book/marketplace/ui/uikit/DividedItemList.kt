/*
 * Lays out items side by side in one row, with a thin vertical divider between each pair of
 * neighbours, and renders every PlatformListItem with listContentColor() provided through
 * b0_2.b_5.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.b0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.book.marketplace.utils.ui.listContentColor
import app.reader.theme.SpacingTokens
import app.reader.theme.dividerColor

@Composable
fun DividedItemList(
    items: List<DividedListItem>
) {
    Row(
        modifier = Modifier.height(IntrinsicSize.Min),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        items.forEachIndexed { index, item ->
            if (index > 0) {
                val color = MaterialTheme.colors.dividerColor

                Divider(
                    modifier = Modifier
                        .width(1.dp)
                        .padding(vertical = SpacingTokens.contentSpacing)
                        .fillMaxHeight(),
                    color = color,
                )
            }
            CompositionLocalProvider(b0_2.b_5 provides listContentColor()) {
                PlatformListItem(item)
            }
        }
    }
}
