/*
 * Lists every user intent the discover screen can raise. Subtypes with no data are singleton
 * objects; those with data are classes carrying a tab, tag, book id, details model, section or
 * user id. DiscoverActionHandler turns each one into a callback or a view-model call.
 */
package io.book.marketplace.ui.feature.discover

import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.booktag.model.BookTag
import io.book.marketplace.domain.feature.discover.model.DiscoverTab
import io.book.marketplace.ui.feature.bookdetails.BookDetailsModel
import io.book.marketplace.ui.feature.discover.section.SectionInfo

sealed interface DiscoverAction {
    /**
     * These are plain classes, not data classes, so two instances with equal values are not equal.
     */
    class SelectTab(val value: DiscoverTab) : DiscoverAction
    object Back: DiscoverAction
    object Reload: DiscoverAction
    object ResetFilters: DiscoverAction
    object Refresh : DiscoverAction
    class OpenTag(val tag: BookTag) : DiscoverAction
    object Dismiss : DiscoverAction
    class OpenBook(val bookId: BookId) : DiscoverAction
    class OpenBookDetails(val book: BookDetailsModel) : DiscoverAction
    class OpenSection(val section: SectionInfo) : DiscoverAction
    class OpenAuthor(val userId: UserId) : DiscoverAction
    object Expand : DiscoverAction
    object OpenSearch : DiscoverAction
}
