package io.book.marketplace.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.compose.J_2
import androidx.navigation.NavHostController
import androidx.navigation.NavBackStackEntry
import routes.ComposableRouteContent
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.ui.feature.authorization.signupwelcome.SignupWelcomeCallback
import io.book.marketplace.ui.feature.bookdetails.BookDetailsScreen

internal class BookDetailsRoute(
    private val navigator: NavHostController
) : ComposableRouteContent {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
    ) {
        // Throws if it.arguments is null or has no "id" string. This route must always carry an
        // id.
        val bookId = BookId(it.arguments!!.getString("id")!!)

        // Each callback is remembered and only recreated when its keys change
        val onBookInfoClick = remember(navigator) { BookInfoClickHandler(navigator, 2) }

        // A new bookId rebuilds only this callback.
        // The only callback that captures bookId. The others depend on the navigator alone.
        val onReaderClick = remember(navigator, bookId) { J_2(6, navigator, bookId) }

        val onSignUpClick = remember(navigator) { SignupWelcomeCallback(navigator, 8) }

        val onBookChapterClick = remember(navigator) { ReaderOrTagClickHandler(navigator, 1) }

        val onWriteReviewClicked = remember(navigator) { ReportOrDonationClickHandler(navigator, 1) }

        val onNavigateToInviteFriends = remember(navigator) { InviteFriendsClickHandler(navigator, 2) }

        val onBookClick = remember(navigator) { BookNavigator(navigator, 4) }

        BookDetailsScreen(
            onBookInfoClick as () -> Unit,
            onReaderClick,
            onSignUpClick,
            onBookChapterClick,
            onWriteReviewClicked,
            onNavigateToInviteFriends,
            onBookClick,
        )
    }
}
