package io.book.marketplace.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import routes.ComposableRouteContent
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.ui.common.UiDestination

/**
 * Edit profile, profile and reader screen route content, selected by [routeId].
 */
internal class ProfileAndReaderRoute(
    private val target: NavHostController,
    private val routeId: Int,
) : ComposableRouteContent {
    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // routeId picks the screen: 0 is edit profile, 1 the profile top bar, and any other value,
        // negatives included, the reader.
        when (routeId) {
            // target is cast to NavHostController here and in branch 1; a controller that does not
            // implement it throws ClassCastException during composition.
            0 -> io.book.marketplace.ui.feature.editprofile.EditProfileRoute(
                { (target as NavHostController).navigateUp() },
            )
            1 -> io.book.marketplace.ui.feature.publicprofile.PublicProfileScreen(
                onBackPressed = NavigateUpBackHandler(target as NavHostController),
                openBook = BookRoutes(target, 1),
            )
            else -> {
                // The paywall and the book review hand their result back through this entry's
                // saved state.
                val savedStateHandle = entry.savedStateHandle
                val isPaidChapterReaded = savedStateHandle.get<Boolean>(
                    "paid_chapter_is_success"
                )
                val isBookReviewReaded = savedStateHandle.get<Boolean>(
                    "book_review_result_is_success"
                )
                io.book.marketplace.ui.feature.reader.ReaderScreen(
                    unlockResult = isPaidChapterReaded,
                    refreshRequest = isBookReviewReaded,
                    closeScreen = { target.navigateUp() },
                    openRemovedBook = { bookId: BookId -> target.navigate("deleted_book/${bookId.value}") },
                    openSpecialOffer = { target.navigate("special_offer") },
                    openBookDetails = { bookId: BookId -> target.navigate("book_details/${bookId.value}") },
                    openReader = { bookId: BookId -> target.navigate("reader/${bookId.value}") },
                    openComments = { bookId: BookId -> target.navigate("comments/${bookId.value}/${entry.arguments?.getString("chapter_id")}") },
                    openDonations = ReportOrDonationClickHandler(target, 1),
                    openPaidChapter = { bookId: BookId -> target.navigate("paid_chapter/${bookId.value}/${entry.arguments?.getString("chapter_id")}") },
                    openGifts = { target.navigate("gifts") },
                    openBatchUnlock = { bookId: BookId -> target.navigate("batch_unlock/${bookId.value}/${UiDestination.READER.name}") },
                    openBookReport = { bookId: BookId -> target.navigate("book_report/${bookId.value}") },
                    openBookReview = { bookId: BookId -> target.navigate("book_review/${bookId.value}/${UiDestination.READER.name}") },
                    openNextBook = { bookId: BookId ->
                        target.navigate("reader/${bookId.value}") { popUpTo("main") }
                    },
                    openAdultContentDisclaimer = { bookId: BookId, _ ->
                        target.navigate("adult_content_disclaimer/${bookId.value}")
                    },
                )
            }
        }
    }
}
