/*
 * Lays out caller content in a padded, horizontally centred column, then a section spacer, then a
 * RewardRow that gets count, size and onClick unchanged.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.reader.theme.SpacingTokens

@Composable
fun TimerColumnContent(
    content: @Composable() ColumnScope.() -> Unit,
    count: Int,
    size: Float?,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier.padding(SpacingTokens.contentPadding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Content runs first, so the reward row always sits below it.
        content()
        spacerHeight(height = SpacingTokens.sectionSpacing)
        RewardRow(
            count = count,
            size = size,
            onClick = onClick
        )
    }
}
