/*
 * Models one book's details screen data: Loadable wrappers track loading for full details, user
 * book info and the first LordaZa, while donations, similar books and preview are plain nullable
 * values.
 */
package io.book.marketplace.ui.feature.bookdetails

import android.text.Spanned
import io.book.marketplace.base.model.Loadable
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.domain.feature.book.model.BookSimple
import io.book.marketplace.domain.feature.book.model.Discount
import io.book.marketplace.domain.feature.book.model.FullBookDetails
import io.book.marketplace.domain.feature.donation.model.LastDonations
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo

internal data class BookDetailsState(
    val bookId: BookId,
    val fullBookDetails: Loadable<FullBookDetails>,
    val userBookInfo: Loadable<UserBookInfo?>,
    val donations: LastDonations?,
    val similarBooks: List<BookExtended>?,
    val firstLordaZa: Loadable<LordaZa>,
    val bookPreview: BookSimple?,
) {

    /**
     * Chapter title plus its HTML content already converted to a Spanned on the io dispatcher by
     * ChapterContentCollector.
     */
    data class LordaZa(
        val chapterTitle: String,
        val chapterContent: Spanned,
    )


    interface BookDetailsAction {

        class DiscountAction(val discount: Discount) : BookDetailsAction
    }
}
