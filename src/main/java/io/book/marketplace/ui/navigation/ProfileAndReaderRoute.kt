package io.book.marketplace.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavHostController
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import routes.ComposableRouteContent
import io.book.marketplace.ui.feature.reader.NavigateUpRefA

/**
 * Edit profile, profile and reader screen route content, selected by [routeId].
 */
internal class ProfileAndReaderRoute(
    private val target: NavController,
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
                onNavigateBack = { (target as NavHostController).navigateUp() },
            )

            1 -> app.ui.profile.backTopBar(
                handler = NavigateUpBackHandler(target as NavHostController)
            )

            else -> {
                // The current stateFlow value must be a SavedStateHandle or the cast throws; it is
                // read once per composition, not collected.
                val savedStateHandle = entry.stateFlow.value as SavedStateHandle
                // Both flags are nullable: a key that was never set yields null, which the reader
                // receives unchanged.
                val isPaidChapterReaded = savedStateHandle.get<Boolean>(
                    "paid_chapter_is_success"
                )
                val isBookReviewReaded = savedStateHandle.get<Boolean>(
                    "book_review_result_is_success"
                )

                // Every callback wraps target with an integer selector. The same number appears in
                // different classes (1, 3, 5, 7), so a number alone does not identify a
                // destination.
                io.book.marketplace.ui.feature.reader.ReaderRoute(
                    isPaidChapterReaded = isPaidChapterReaded,
                    isReviewReaded = isBookReviewReaded,
                    onNavigateBack = NavigateUpRefA(target),
                    onBookReadDeleted = io.book.marketplace.ui.feature.reader.BookDeletedHandler(
                        target, 0
                    ),
                    navigateToLogin = io.book.marketplace.ui.feature.authorization.AuthEventTracker(
                        target, 1
                    ),
                    navigateToOpenRegister = app.navigation.ActionHandler(
                        target, 2
                    ),
                    navigateToMenuSignup = io.book.marketplace.ui.feature.authorization.menu.BookIdAction(
                        target, 7
                    ),
                    navigateToCommentReport = app.serialization.LambdaSerializerFn(
                        target, 10
                    ),
                    getIsImpression = io.book.marketplace.ui.feature.authorization.welcome.checking.AdLoadingToggle(
                        target, 5
                    ),
                    navigateToOpenMenuSuccess = app.navigation.ActionDispatcher(target, 3),
                    navigateToDiscoverCallback = app.navigation.NavigateAction(target, 3),
                    navigateToInboxCallback = app.callbacks2.NavigateCallback(target, 6),
                    navigateToCommentSuccessCallback = io.book.marketplace.ui.feature.authorization.signupwelcome.SignupWelcomeCallback(
                        target, 5
                    ),
                    navigateToReportCommentCallback = app.navigation.NavigateWithArgAction(target, 7),
                    navigateToMenuEventCallback = io.book.marketplace.ui.feature.comments.comments.CommentsCallback(
                        target, 4
                    ),
                    navigateToSignUpCallback = io.book.marketplace.ui.feature.library.tabs.viewed.ViewedCallback(
                        target, 1
                    ),
                )
            }
        }
    }
}
