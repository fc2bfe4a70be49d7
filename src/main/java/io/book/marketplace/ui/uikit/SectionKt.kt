/*
 * Lays out a header row with a title at the start and optional trailing content; TitledSection
 * turns a plain string into the title slot and defers to Section.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.reader.theme.SpacingTokens

@Composable
fun Section(
    title: @Composable BoxScope.() -> Unit,
    modifier: Modifier,
    content: (@Composable RowScope.() -> Unit)?
) {
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .heightIn(min = 36.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the title all width left after the unweighted content is measured, so
        // trailing content keeps its natural size and the title is squeezed instead.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            title()
        }
        // With null content neither the spacer nor the content is added, and the title spans the
        // whole row.
        content?.let {
            spacerWidth(SpacingTokens.medium)
            it()
        }
    }
}

@Composable
fun TitledSection(
    title: String,
    modifier: Modifier = Modifier,
    content: (@Composable RowScope.() -> Unit)? = null
) {
    Section(
        title = {
            Text(text = title)
        },
        modifier = modifier,
        content = content
    )
}
