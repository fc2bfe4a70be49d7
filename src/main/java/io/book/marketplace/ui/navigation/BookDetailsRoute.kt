/*
 * Builds the book details destination. It reads the book id from the back-stack entry's arguments,
 * creates one remembered callback per outward navigation, and hands them all to BookDetailsScreen.
 * Most callbacks are shared route helper classes chosen by a variant number, each cast to the
 * function type the screen expects. The reader callback is an inline lambda that builds its route
 * string here.
 */
package io.book.marketplace.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.NavBackStackEntry
import routes.ComposableRouteContent
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.book.model.Book
import io.book.marketplace.domain.feature.booktag.model.BookTag
import io.book.marketplace.ui.feature.bookreport.BookReportArgs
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
        val onNavigateBack = remember(navigator) { NavigateUpRelay(navigator) }

        // Builds, for example, "reader/42?open_audio=true" for an id value of 42 with audio
        // requested. The id comes from the callback argument, not from this entry's id.
        val onReaderClick = remember(navigator) {
            { readerBookId: BookId, openAudio: Boolean ->
                navigator.navigate("reader/${readerBookId.value}?open_audio=$openAudio")
            }
        }

        val onBookClick = remember(navigator) { BookRoutes(navigator, 1) }

        val onTagClick = remember(navigator) { TagRoutes(navigator, 0) }

        val onDonateClick = remember(navigator) { ReportOrDonationClickHandler(navigator, 1) }

        val onReportClick = remember(navigator) { ExternalLinkRoutes(navigator, 2) }

        val onAuthorClick = remember(navigator) { TagRoutes(navigator, 1) }

        // Only the function arity is checked when each cast runs, because the parameter type is
        // erased. Each helper must therefore accept the argument type listed here, or the mismatch
        // only shows when the screen calls it.
        BookDetailsScreen(
            onNavigateBack,
            onReaderClick,
            onBookClick as (Book) -> Unit,
            onTagClick as (BookTag) -> Unit,
            onDonateClick as (BookId) -> Unit,
            onReportClick as (BookReportArgs) -> Unit,
            onAuthorClick as (UserId) -> Unit,
        )
    }
}
