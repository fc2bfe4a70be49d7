/*
 * Holds one-argument bodies in one class, and invoke dispatches on lambdaIndex. There are three
 * kinds of body: descriptor builders that fill a ClassSerialDescriptorBuilder, reducers that take
 * the current screen state as item and return an updated state, and calls that act on deps.
 * Branches cast deps and item to the types they need, so a mismatched value throws
 * ClassCastException.
 */
package app.serialization

import Mb.X0_2
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId
import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.domain.feature.chapter.model.ChaptersUnlockOption
import io.book.marketplace.domain.feature.comments.model.Comment
import io.book.marketplace.domain.feature.comments.model.ReportArg
import io.book.marketplace.domain.feature.donation.model.DonationGift
import io.book.marketplace.ui.feature.batchunlock.BatchUnlockState
import io.book.marketplace.ui.feature.bookdetails.BookDetailsModel
import io.book.marketplace.ui.feature.bookreview.review.BookReviewInitLoader
import io.book.marketplace.ui.feature.bookreview.review.BookReviewState
import io.book.marketplace.ui.feature.comments.comments.CommentsState
import io.book.marketplace.ui.feature.discover.standardtab.StandardTabState
import io.book.marketplace.ui.feature.donation.DonationState
import io.book.marketplace.ui.feature.gifts.GiftsState
import io.book.marketplace.ui.feature.gifts.RequestDailyRewardContinuation
import io.book.marketplace.ui.feature.gifts.model.DailyCheckinGiftUiModel
import io.book.marketplace.ui.feature.ratebook.RateBookAction
import io.book.marketplace.ui.feature.ratebook.RateBookState
import io.book.marketplace.ui.feature.reader.ReaderState
import io.book.marketplace.ui.feature.reader.ReaderViewModel
import io.book.marketplace.ui.feature.transactionhitory.LoadPaginationContinuation
import io.book.marketplace.ui.feature.transactionhitory.TransactionHistoryState
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

/** One-argument lambda bodies; [lambdaIndex] selects the body and [deps] is its captured value. */
class LambdaSerializerFn(
    @JvmField val deps: Any?,
    @JvmField val lambdaIndex: Int,
) : (Any?) -> Any? {
    /**
     * Every branch returns a value: builders and side-effect branches return Unit, and reducers
     * return the new state. Any index below 0 or above 11 reaches the last branch, which passes
     * the deps list and the TransactionHistoryState to appendTransactions.
     */
    override fun invoke(item: Any?): Any? {
        when (lambdaIndex) {
            // Builder for ContextualPolymorphicSerializer's descriptor; it adds no elements and
            // only sets annotations to an empty list.
            0 -> {
                val classSerialDescriptorBuilder: ClassSerialDescriptorBuilder =
                    item as ClassSerialDescriptorBuilder
                classSerialDescriptorBuilder.annotations = emptyList()
                return Unit
            }
            // Adds first, second and third in that order, taking each descriptor from the a, b and
            // c members of deps. Call order fixes their element indexes at 0, 1 and 2.
            1 -> {
                val classSerialDescriptorBuilder: ClassSerialDescriptorBuilder =
                    item as ClassSerialDescriptorBuilder
                val tripleSerializer: X0_2 = deps as X0_2
                classSerialDescriptorBuilder.element("first", tripleSerializer.a.descriptor)
                classSerialDescriptorBuilder.element("second", tripleSerializer.b.descriptor)
                classSerialDescriptorBuilder.element("third", tripleSerializer.c.descriptor)
                return Unit
            }
            // Ignores item and only changes deps.
            2 -> {
                (deps as coil3.disk.b_2).l = true
                return Unit
            }
            // Reducer that keeps BatchUnlockState except selectedOption, which becomes the
            // captured option.
            3 ->
                return (item as BatchUnlockState).copy(selectedOption = deps as ChaptersUnlockOption)
            // Helper-based reducers here and in the last branch pass the captured value first and
            // the current state second.
            4 -> return BookReviewInitLoader.toState(deps as BookExtended, item as BookReviewState)
            // Wraps the captured comment in a ReportArg; all other CommentsState fields are kept.
            5 -> return (item as CommentsState).copy(openReport = ReportArg(deps as Comment))
            // Branches 6 and 7 use the same copy pattern and store the captured model or gift in a
            // single field.
            6 -> return (item as StandardTabState).copy(openBookDetails = deps as BookDetailsModel)
            7 -> return (item as DonationState).copy(selectedGift = deps as DonationGift)
            8 -> return RequestDailyRewardContinuation.withNextReward(deps as DailyCheckinGiftUiModel, item as GiftsState)
            // Unlike the copy-based branches, this one builds a fresh state from bookId and the
            // chosen rating only.
            9 -> {
                val state: RateBookState = item as RateBookState
                val rating = (deps as RateBookAction.SelectRating).rating
                return RateBookState(state.bookId, rating)
            }
            // item must be a Pair of BookId then ChapterId. For values 7 and 3, the route
            // comments/7/3 is passed with deps to d2.z_2.e.
            10 -> {
                val pair: Pair<*, *> = item as Pair<*, *>
                val bookId: BookId = pair.first as BookId
                val chapterId: ChapterId = pair.second as ChapterId
                d2.z_2.e(deps as d2.z_2, "comments/${bookId.value}/${chapterId.value}")
                return Unit
            }
            // Copies the incoming ReaderState but takes bookId from the view model's currentState,
            // which must itself be a ReaderState.
            11 ->
                return (item as ReaderState).copy(
                    bookId = ((deps as ReaderViewModel).currentState as ReaderState).bookId
                )
            else -> return LoadPaginationContinuation.appendTransactions(deps as List<*>, item as TransactionHistoryState)
        }
    }
}
