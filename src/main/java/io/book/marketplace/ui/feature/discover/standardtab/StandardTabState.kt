/*
 * Holds the standard tab's screen state: loading and error flags, screenWidth as a text size, and
 * the block list, which may be null. It also holds three nullable targets for opening the reader,
 * book details or a section.
 */
package io.book.marketplace.ui.feature.discover.standardtab

import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.feature.system.TextSizeRepository
import io.book.marketplace.ui.feature.bookdetails.BookDetailsModel
import io.book.marketplace.ui.feature.discover.section.SectionInfo

import kotlinx.collections.immutable.ImmutableList

data class StandardTabState(

    val isLoading: Boolean,

    val isError: Boolean,

    val screenWidth: TextSizeRepository.TextSize,

    val blocks: ImmutableList<BestMatchState>?,

    val openReader: BookId?,

    val openBookDetails: BookDetailsModel?,

    val openBooksSection: SectionInfo?,

    )
