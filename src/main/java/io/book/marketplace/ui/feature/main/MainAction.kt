/*
 * Closed set of intents the main screen can raise, split into data-free singletons and classes
 * that each wrap exactly one value. MainActionHandler dispatches on them with when: most map to
 * one navigation callback, and RouteAction navigates and is also forwarded to
 * MainViewModel.onAction. BackToStartAction, CloseAction, HomeAction, PermissionAction and
 * TabSelectedAction have no branch there and reach MainViewModel.onAction alone. Being sealed, new
 * subtypes must be declared in this package and module.
 */
package io.book.marketplace.ui.feature.main

import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.booktag.model.BookTag
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo
import io.book.marketplace.ui.common.UiDestination
import io.book.marketplace.ui.feature.bookdetails.BookDetailsModel
import io.book.marketplace.ui.feature.discover.section.SectionInfo

sealed interface MainAction {
    /**
     * A class, not an object, so each instance is distinct and compared by identity;
     * MainActionHandler matches it with is and calls onBack(null).
     */
    class NoneAction : MainAction

    object BackToStartAction : MainAction

    object CloseAction : MainAction

    object HomeAction : MainAction

    object ReloadAction : MainAction

    object RefreshAction : MainAction

    /**
     * Opens the discover tab on its ranking page.
     */
    object DiscoverAction : MainAction

    object LibraryAction : MainAction

    object SearchAction : MainAction

    object OpenSearchAction : MainAction

    object SettingsAction : MainAction

    object NotificationsAction : MainAction

    object ShowMenuAction : MainAction

    object ProfileAction : MainAction

    object HelpAction : MainAction

    object ClearAction : MainAction

    object GiftsAction : MainAction

    object WishlistAction : MainAction

    object PermissionAction : MainAction

    class SectionAction(
        val section: SectionInfo,
    ) : MainAction

    /**
     * Navigate to route.
     */
    class RouteAction(
        val route: MainRoute,
    ) : MainAction

    class TabSelectedAction(
        val tab: MainRoute,
    ) : MainAction

    class UserAction(
        val userId: UserId,
    ) : MainAction

    class TextAction(
        val value: String,
    ) : MainAction

    class BookAction(
        val bookId: BookId,
    ) : MainAction

    class BookTagAction(
        val tag: BookTag,
    ) : MainAction

    class BookDetailsAction(
        val book: BookDetailsModel,
    ) : MainAction

    /**
     * Handled by onOpenScreenContext, while OpenScreenAction with the same payload type goes to
     * onOpenScreen instead.
     */
    class ScreenAction(
        val screenContext: UiDestination,
    ) : MainAction

    class OpenScreenAction(
        val screenContext: UiDestination,
    ) : MainAction

    /**
     * The wrapped state is non-null here, although the handler's onReadingState callback also
     * accepts null.
     */
    class ReadingStateAction(
        val readingState: UserBookInfo.ReadingState,
    ) : MainAction
}
