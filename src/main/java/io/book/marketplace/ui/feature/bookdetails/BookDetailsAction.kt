/*
 * Defines the closed set of events the book details screen can send; as the interface is sealed, a
 * when over it can be exhaustive without an else branch. Singleton objects stand for events with
 * no data, while classes carry the value the event needs, such as an activity, book, tag, index or
 * id.
 */
package io.book.marketplace.ui.feature.bookdetails

import androidx.activity.ComponentActivity
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.domain.feature.booktag.model.BookTag

internal sealed interface BookDetailsAction {
    object LoadAction : BookDetailsAction
    object RetryAction : BookDetailsAction
    object BackAction : BookDetailsAction
    object ShareAction : BookDetailsAction
    /**
     * Holds the activity because shareLink takes a ComponentActivity to start sharing.
     */
    class ActivityAction(val activity: ComponentActivity): BookDetailsAction
    class BookExtendedAction(val book: BookExtended) : BookDetailsAction
    class ReaderButtonAction(val readerButton: ReaderButton) : BookDetailsAction
    class FlagAction(val enabled: Boolean) : BookDetailsAction
    class BookTagAction(val bookTag: BookTag): BookDetailsAction
    class IndexAction(val index: Int) : BookDetailsAction
    class BookIdAction(val bookId: BookId): BookDetailsAction

    object DismissAction : BookDetailsAction
    object ReadAction : BookDetailsAction
    object BuyAction: BookDetailsAction
    object CloseAction: BookDetailsAction
    object ShowSharePromptAction : BookDetailsAction
    object OnboardingAction : BookDetailsAction
    object RefreshAction : BookDetailsAction
}
