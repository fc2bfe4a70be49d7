/*
 * Builds the author profile screen from an AuthorProfileState and sends every user action through
 * one actioner callback. AuthorProfileEntry gets the view model from Hilt and hands it to
 * AuthorProfileRoute. The route collects stateFlow, turns Back into the navigation callback and
 * forwards all other actions to viewModel.onAction. AuthorProfileScreen asks for a Reload when
 * first composed and switches on the Loadable profile between a retry view, a spinner and the
 * profile list. Opening a book is a handshake: the view model puts openBook into state, the route
 * navigates, then reports BookOpened.
 */
package io.book.marketplace.ui.feature.authorprofile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.reader.theme.Dimens
import io.book.marketplace.R
import io.book.marketplace.base.model.Loadable
import io.book.marketplace.domain.feature.profile.model.AuthorProfile
import io.book.marketplace.ui.navigation.BookOrAuthorClickHandler
import io.book.marketplace.ui.uikit.AppBar
import io.book.marketplace.ui.uikit.ButtonKit
import io.book.marketplace.ui.uikit.CircularProgress
import io.book.marketplace.ui.uikit.EmptyViewWithRetry

@Composable
internal fun AuthorProfileScreen(
    state: AuthorProfileState,
    actioner: (AuthorProfileAction) -> Unit,
) {
    // Keyed on Unit, so Reload is sent once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        actioner(AuthorProfileAction.Reload)
    }
    Scaffold(
        topBar =
            {
                AppBar(
                    title = stringResource(R.string.author_profile_title),
                    navigationIcon = { ButtonKit.BackButton(onClick = { actioner(AuthorProfileAction.Back) }) },
                )
            },
    ) { paddings ->
        val overviewModifier =
            Modifier
                .fillMaxSize()
                .padding(paddings)
        Box(modifier = overviewModifier) {
            // The retry button sends the same Reload action as the first load, so a failed load is
            // retried the same way.
            when (val profile = state.profile) {
                is Loadable.Error ->
                    EmptyViewWithRetry(
                        modifier =
                            Modifier
                                .align(Alignment.Center)
                                .fillMaxWidth()
                                .padding(horizontal = Dimens.screenPadding),
                        onRetryClick = { actioner(AuthorProfileAction.Reload) },
                    )
                // Initial and Loading share the spinner, so the screen shows progress even before
                // the first Reload has been handled.
                Loadable.Initial,
                Loadable.Loading,
                ->
                    CircularProgress(
                        modifier = Modifier.align(Alignment.Center),
                    )
                is Loadable.Success -> {
                    // A Success whose value is null renders nothing inside the Box: no list, no
                    // spinner and no retry view.
                    profile.value?.let {
                        AuthorProfileList(
                            profile = it,
                            actioner = actioner,
                        )
                    }
                }
            }
        }
    }
}

@Composable
internal fun AuthorProfileRoute(
    viewModel: AuthorProfileViewModel,
    onBackPress: () -> Unit,
    openBook: BookOrAuthorClickHandler,
) {
    val state = viewModel.stateFlow.collectAsState()
    val book = state.value.openBook
    if (book != null) {
        // Navigates to the book selected in the profile once per selection
        LaunchedEffect(book) {
            openBook(book)
            // BookOpened is sent only after openBook has been called, so the view model hears of
            // it once navigation has been requested.
            viewModel.onAction(AuthorProfileAction.BookOpened)
        }
    }
    AuthorProfileScreen(
        state = state.value,
        actioner = { event ->
            if (event is AuthorProfileAction.Back) {
                // Back is consumed here and never reaches the view model; every other action,
                // including Reload from the screen, goes to viewModel.onAction.
                onBackPress()
            } else {
                viewModel.onAction(event)
            }
        },
    )
}

@Composable
internal fun AuthorProfileEntry(
    onBackPressed: () -> Unit,
    openBook: BookOrAuthorClickHandler,
) {
    AuthorProfileRoute(
        viewModel = hiltViewModel(),
        onBackPress = onBackPressed,
        openBook = openBook,
    )
}

@Composable
private fun AuthorProfileList(
    profile: AuthorProfile,
    actioner: (AuthorProfileAction) -> Unit,
) {
    val padding = Dimens.contentPadding
    // Horizontal padding uses Dimens.spacing while vertical padding uses Dimens.contentPadding, so
    // the two edges are spaced differently.
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        contentPadding =
            PaddingValues(
                horizontal = Dimens.spacing,
                vertical = padding,
            ),
    ) {
        item {
            AuthorHeaderItem(profile)
        }
        item {
            AuthorStatsItem(profile)
        }
        // The header and stats rows are always present; the bio row is added only when description
        // is non-null.
        profile.description?.let { bio ->
            item {
                AuthorBioItem(bio)
            }
        }
        // The index counts from 0 within profile.books, apart from the header, stats and bio rows.
        // BookItemContent uses it to put a spacer before every book but the first.
        itemsIndexed(profile.books) { index, book ->
            BookItemContent(index, book, actioner)
        }
    }
}
