/*
 * Adapts DefaultSearchData to a full-width TagsSection by passing its tags and forwarding the
 * action callback. SearchDataContent uses it as the default view's only list item.
 */
package io.book.marketplace.ui.feature.search

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.book.marketplace.domain.feature.search.model.DefaultSearchData

@Composable
fun TagsItemContent(
    data: DefaultSearchData,
    onAction: (SearchAction) -> Unit
) {
    TagsSection(
        modifier = Modifier.fillMaxWidth(),
        availableTags = data.tags,
        onAction = onAction
    )
}
