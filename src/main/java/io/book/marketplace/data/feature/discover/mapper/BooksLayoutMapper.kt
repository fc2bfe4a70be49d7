package io.book.marketplace.data.feature.discover.mapper

import io.book.marketplace.domain.feature.discover.model.DiscoverBlock

open class BooksLayoutMapper {
  // Case-insensitive match on the layout name; an unknown layout is rejected.
  fun map(from: String): DiscoverBlock.Books.Layout = requireNotNull(
    try {
      DiscoverBlock.Books.Layout.values().find { it.name.equals(from, true) }
    } catch (e: Exception) {
      // Lookup errors become null, so requireNotNull reports them as the same
      // IllegalArgumentException as an unknown name.
      null
    }
  )
}
