package io.book.marketplace.ui.feature.library.tabs.viewed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.callbacks.ScreenSelectorCallback
import app.reader.theme.SpacingTokens
import navigation.NavigationBarInsets
import io.book.marketplace.R
import io.book.marketplace.base.model.Loadable
import io.book.marketplace.base.model.isError
import io.book.marketplace.base.model.isLoading
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo
import io.book.marketplace.ui.common.ScreenSizeLocals
import io.book.marketplace.ui.feature.authorization.SecondaryChoiceCallback
import io.book.marketplace.ui.feature.library.LibraryAction
import io.book.marketplace.ui.feature.library.gridColumnCount
import io.book.marketplace.ui.feature.main.ItemSpacing
import io.book.marketplace.ui.uikit.EmptyViewWithButton
import io.book.marketplace.ui.uikit.EmptyViewWithRetry

@Composable
fun ViewedScreenLayout(
    elevation: Dp,
    state: ViewedState,
    libraryActioner: (LibraryAction) -> Unit,
    viewedActioner: (ViewedAction) -> Unit,
) = Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
    // Error is checked before loading, so a value that reports both shows the retry view.
    if (state.booksRecentlyViewed.isError) {
        EmptyViewWithRetry(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth()
                .padding(horizontal = SpacingTokens.emptyStatePadding),
            callback = remember(viewedActioner) { SecondaryChoiceCallback(viewedActioner) },
        )
    } else if (state.booksRecentlyViewed.isLoading) {
        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
    } else {
        // Anything neither error nor loading ends up here. A non-Success value gets an empty grid,
        // not the empty-state view.
        ViewedScreenContent(elevation, state, libraryActioner, viewedActioner)
    }
}

@Composable
fun ViewedScreen(libraryActioner: (LibraryAction) -> Unit) {
    val elevation = ItemSpacing
    val viewModel = hiltViewModel<ViewedViewModel>()
    val state by viewModel.stateFlow.collectAsState()
    // Launches once when the flag becomes true. It is cancelled if the flag turns false and
    // launches again if the flag later returns to true.
    if (state.openTopTrending) {
        LaunchedEffect(Unit) { ViewedScreenEffect(libraryActioner, viewModel) }
    }
    // Keyed on bookId, so a different id cancels the running effect and starts a new one. The same
    // id does not relaunch it.
    state.openReader?.let { bookId ->
        LaunchedEffect(bookId) { BookClickEffect(libraryActioner, bookId, viewModel) }
    }
    ViewedScreenLayout(elevation, state, libraryActioner, SubmitActionReference(viewModel))
}

@Composable
fun ViewedScreenContent(
    elevation: Dp,
    state: ViewedState,
    libraryActioner: (LibraryAction) -> Unit,
    viewedActioner: (ViewedAction) -> Unit,
) {
    // books is null unless the value is Success. Only an empty Success list shows the empty view.
    val books = (state.booksRecentlyViewed as? Loadable.Success<List<UserBookInfo>>)?.value
    if (books?.isEmpty() == true) {

        // ScrollStateEffect watches the same scroll state that lets the empty view scroll when it
        // doesn't fit.
        val scrollState = rememberScrollState()
        LaunchedEffect(Unit) { ScrollStateEffect(scrollState, libraryActioner) }

        // Doubled on non-compact screens. For example, a cardSpacing of 16.dp becomes 32.dp.
        val paddingIn = SpacingTokens.cardSpacing.let {
            if (ScreenSizeLocals.isNotCompact()) it * 2 else it
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            EmptyViewWithButton(
                imageResId = R.drawable.ic_reading_book,
                titleResId = R.string.viewed_empty_state_title,
                subtitleResId = R.string.viewed_empty_state_subtitle,
                callback = remember(viewedActioner) { ScreenSelectorCallback(viewedActioner) },
                modifier = Modifier
                    .padding(horizontal = paddingIn, vertical = NavigationBarInsets.bottomPadding())
                    .fillMaxWidth(),
            )
        }
    } else {
        val gridState = rememberLazyGridState()
        LaunchedEffect(Unit) { ViewedScrollEffect(gridState, libraryActioner) }

        // Each card adds gridInset on both sides, so subtracting it here keeps the outer edge at
        // gridPadding. For example, 16 - 4 = 12, plus the card's 4, gives 16.
        val contentPadding = PaddingValues(
            start = SpacingTokens.gridPadding - SpacingTokens.gridInset,
            top = SpacingTokens.gridPadding,
            end = SpacingTokens.gridPadding - SpacingTokens.gridInset,
            bottom = elevation,
        )
        LazyVerticalGrid(
            columns = GridCells.Fixed(gridColumnCount()),
            contentPadding = contentPadding,
            state = gridState,
        ) {
            val items = books.orEmpty()
            // With key = null, items are tracked by position. Every cell shares the single null
            // content type.
            items(
                count = items.size,
                key = null,
                contentType = ViewedContentTypeMapper(NoOpLibraryAction, items),
            ) { index ->
                ViewedBookItemContent(items, viewedActioner, index)
            }
        }
    }
}
