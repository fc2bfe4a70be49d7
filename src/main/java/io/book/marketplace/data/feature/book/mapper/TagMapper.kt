/*
 * Declares a two-way conversion between the serialized BookData.Tag and the domain BookTag.
 */
package io.book.marketplace.data.feature.book.mapper

import io.book.marketplace.data.feature.book.model.BookData
import io.book.marketplace.domain.feature.booktag.model.BookTag

interface TagMapper {

    fun map(tag: BookData.Tag): BookTag

    fun map(bookTag: BookTag): BookData.Tag
}
