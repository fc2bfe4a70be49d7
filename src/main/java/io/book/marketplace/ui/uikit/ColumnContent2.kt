/*
 * Places caller content in a Row with medium horizontal padding and vertically centered children.
 * SurfaceContainer uses it for every card body, and the lambda's RowScope receiver is what
 * RowScope extensions such as ChipContent's invoke need.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.reader.theme.SpacingTokens

internal class ColumnContent2 (
    private val content: @Composable RowScope.() -> Unit,
) {
@Composable
operator fun invoke() {
    Row(
        modifier = Modifier
            .padding(horizontal = SpacingTokens.medium),
        verticalAlignment = Alignment.CenterVertically,
        content = content
    )
}
}
