/*
 * Renders one button per tag inside a flow row, and each click sends TagClicked for its tag. The
 * handler is remembered per callback and tag, so recompositions reuse the same lambda.
 */
package io.book.marketplace.ui.feature.search

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import io.book.marketplace.domain.feature.booktag.model.BookTag
import io.book.marketplace.ui.uikit.PrimaryButton

@Composable
fun FlowRowScope.TagFlowContent(
    tags: List<BookTag>,
    onTagSelected: (action: SearchAction) -> Unit
) {
    tags.forEach { tag ->
        val onClick = remember(onTagSelected, tag) {
            { onTagSelected(SearchAction.TagClicked(tag)) }
        }

        PrimaryButton(tag.title, onClick)
    }
}
