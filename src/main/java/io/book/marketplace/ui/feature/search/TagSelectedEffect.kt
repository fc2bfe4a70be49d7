package io.book.marketplace.ui.feature.search

import io.book.marketplace.domain.feature.booktag.model.BookTag

/**
 * Reports the tag, then sends TagBooksOpened, which clears openTagBooks so the same tag is not
 * opened again.
 */
fun TagSelectedEffect(
    onTagSelected: (tag: BookTag) -> Unit,
    tag: BookTag,
    viewModel: SearchViewModel
) {
    onTagSelected(tag)
    viewModel.onAction(SearchAction.TagBooksOpened)
}
