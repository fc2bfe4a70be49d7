/*
 * Compose UI for another user's public profile, split into three layers. The public entry point
 * gets a Hilt view model and passes it to a stateful overload. That overload collects the view
 * model's state, performs any pending book navigation, and routes actions: Back goes to the
 * caller's callback and every other action goes to the view model. The stateless overload draws a
 * spinner, an error view with retry, or the profile content under a top bar. PublicProfileContent
 * lays out the avatar with its badge, two statistics and the favorite books.
 */
package io.book.marketplace.ui.feature.publicprofile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import formatting.CountFormatter
import io.book.marketplace.R
import io.book.marketplace.base.model.Loadable
import io.book.marketplace.domain.feature.profile.model.PublicProfile
import io.book.marketplace.ui.navigation.BookRoutes
import io.book.marketplace.ui.uikit.ButtonKit.BackButton
import io.book.marketplace.ui.uikit.BooksSection
import io.book.marketplace.ui.uikit.CircularProgress
import io.book.marketplace.ui.uikit.EmptyViewWithRetry
import io.book.marketplace.ui.uikit.BadgeStyle
import io.book.marketplace.ui.uikit.ProfileComponents
import io.book.marketplace.ui.uikit.spacerHeight
import io.book.marketplace.ui.uikit.Statistic
import io.book.marketplace.ui.uikit.StatisticsList
import io.book.marketplace.ui.uikit.TopBarHeight
import io.book.marketplace.utils.ui.defaultTextStyle
import app.reader.theme.Dimens

/**
 * Stateless renderer; because the LaunchedEffect is keyed on Unit, Initialize is sent once when
 * this enters composition and is not repeated on recomposition.
 */
@Composable
private fun PublicProfileScreen(state: PublicProfileState, actioner: (PublicProfileAction) -> Unit) {
    LaunchedEffect(Unit) {
        actioner(PublicProfileAction.Initialize)
    }
    Surface(color = MaterialTheme.colors.background) {
        // Content is pushed below the top bar, which is drawn on top of it
        Box(modifier = Modifier
            .fillMaxSize()
            .padding(top = TopBarHeight)) {
            // Each Loadable case picks one body: Error shows a retry view, Success shows the
            // profile, and the remaining cases show a spinner.
            when (val publicProfile = state.publicProfile) {
                is Loadable.Error -> EmptyViewWithRetry(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .fillMaxWidth()
                        .padding(horizontal = Dimens.screenPadding),
                    onRetryClick = { actioner(PublicProfileAction.Retry) }
                )
                is Loadable.Success -> PublicProfileContent(publicProfile.value, actioner)
                // Initial is treated like Loading, so the spinner is already visible before the
                // first request reports progress.
                Loadable.Initial,
                Loadable.Loading -> CircularProgress(modifier = Modifier.align(Alignment.Center))
            }
        }
        // The back arrow sends Back through actioner, and the stateful overload turns that into
        // onBackPressed rather than a view-model action.
        TopAppBar(
            title = { Text(stringResource(R.string.profile_title)) },
            navigationIcon = {
                BackButton(onClick = { actioner(PublicProfileAction.Back) }, Color.Transparent)
            },
            backgroundColor = MaterialTheme.colors.surface
        )
    }
}

@Composable
private fun PublicProfileScreen(
    viewModel: PublicProfileViewModel,
    onBackPressed: () -> Unit,
    openBook: BookRoutes
) {
    val state: PublicProfileState by viewModel.stateFlow.collectAsState()
    // A non-null openBook is a one-shot navigation request. The effect is keyed on the book, so it
    // runs once per distinct value. After navigating it reports BookOpened to the view model.
    state.openBook?.let { book ->
        LaunchedEffect(book) {
            openBook(book)
            viewModel.onAction(PublicProfileAction.BookOpened)
        }
    }
    // Back is intercepted here and never reaches the view model; Retry, Initialize, OpenBook and
    // BookOpened are forwarded unchanged.
    PublicProfileScreen(
        state = state,
        actioner = { action ->
            if (action == PublicProfileAction.Back) onBackPressed() else viewModel.onAction(action)
        }
    )
}

/**
 * Public entry point; the view model comes from Hilt, scoped by hiltViewModel to the current
 * navigation destination.
 */
@Composable
fun PublicProfileScreen(onBackPressed: () -> Unit, openBook: BookRoutes) {
    val viewModel = hiltViewModel<PublicProfileViewModel>()
    PublicProfileScreen(viewModel, onBackPressed, openBook)
}

/**
 * Scrollable column with avatar, statistics and favorite books, separated by fixed spacers.
 */
@Composable
private fun PublicProfileContent(profile: PublicProfile, onAction: (PublicProfileAction) -> Unit) {
    Column(
        modifier = Modifier
            .background(MaterialTheme.colors.background)
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        spacerHeight(Dimens.sectionSpacing)
        // Weekly rating places take precedence over the subscription badge
        val badge = remember(profile.weeklyRatingPosition) {
            when {
                profile.weeklyRatingPosition == 1 -> BadgeStyle.WeeklyReader1
                profile.weeklyRatingPosition == 2 -> BadgeStyle.WeeklyReader2
                profile.weeklyRatingPosition == 3 -> BadgeStyle.WeeklyReader3
                profile.hasSubscription -> BadgeStyle.Premium
                else -> null
            }
        }
        ProfileComponents.ProfileAvatar(
            profile,
            badge,
            Modifier
                .align(Alignment.CenterHorizontally)
                .padding(horizontal = Dimens.contentPadding)
        )
        spacerHeight(Dimens.contentPadding)
        // The two statistics show chapter and bonus counts formatted by CountFormatter, and both
        // pass null for onClick.
        StatisticsList(
            listOf(
                Statistic(
                    title = stringResource(R.string.achievements_read_chapters),
                    subtitle = CountFormatter.formatCount(profile.statistic.chaptersUnlockedCount),
                    onClick = null
                ),
                Statistic(
                    title = stringResource(R.string.achievements_bonuses),
                    subtitle = CountFormatter.formatCount(profile.statistic.bonusesReceivedCount),
                    onClick = null
                )
            ),
            Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.contentPadding)
        )
        spacerHeight(Dimens.sectionSpacing)

        // The favorite books section, including its title, is left out entirely when the list is
        // empty.
        if (profile.favoriteBooks.isNotEmpty()) {
            // Supplies defaultTextStyle as the Material 3 LocalTextStyle for everything
            // BooksSection draws.
            CompositionLocalProvider(LocalTextStyle provides defaultTextStyle()) {
                // A tapped book becomes OpenBook, which the stateful overload forwards to the view
                // model.
                BooksSection(
                    title = stringResource(R.string.profile_favorite_books),
                    books = profile.favoriteBooks,
                    onBookClick = { onAction(PublicProfileAction.OpenBook(it)) },
                    null,
                    Dimens.contentPadding
                )
            }
        }
    }
}
