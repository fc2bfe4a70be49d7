/*
 * Converts a layout string into BooksSection.Layout by matching enum names case-insensitively.
 */
package io.book.marketplace.data.feature.discover.mapper

import io.book.marketplace.domain.feature.discover.model.BooksSection

open class BooksSectionLayoutMapper {

    fun map(from: String): BooksSection.Layout {
        val layout =
            try {
                BooksSection.Layout.values().firstOrNull { it.name.equals(from, ignoreCase = true) }
            } catch (e: Exception) {
                null
            }
        // Unmatched text, such as "list", throws IllegalArgumentException here.
        return requireNotNull(layout)
    }
}
