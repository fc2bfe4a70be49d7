/*
 * Pairs a book tag with whether the user selected it.
 */
package io.book.marketplace.ui.feature.onboarding

import io.book.marketplace.domain.feature.booktag.model.BookTag

data class TagSelection(
    val tag: BookTag,
    val selected: Boolean,
)
