/*
 * Shows the rank tab of discover: a row of filter and genre chips above a grid of books, each with
 * its own loading and error states. RankTabScreen gets the view model, remembers one grid state
 * and builds a RankTabActionHandler. The handler turns every RankTabEvent into work on the view
 * model, the grid or the scroll callbacks. Requests to open a book or the filter arrive as fields
 * of the loaded content and are carried out from effects, which then send an event back. The book
 * grid's effects start only once books have loaded, so paging and scroll tracking exist only in
 * that state.
 */
package io.book.marketplace.ui.feature.discover.ranktab

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.reader.theme.SpacingTokens
import io.book.marketplace.R
import io.book.marketplace.domain.feature.book.model.Book
import io.book.marketplace.ui.uikit.CircularProgress
import io.book.marketplace.ui.uikit.EmptyViewWithRetry
import io.book.marketplace.ui.uikit.SelectableChip

/**
 * The rank tab of discover: genres, the filter, and the books of the applied filter. A book or
 * the filter opens through the given callbacks; scrolling the grid reports its direction.
 */
@Composable
fun RankTabScreen(
    bottomPadding: Dp,
    onScrolledUp: () -> Unit,
    onScrolledDown: () -> Unit,
    openBook: (Book) -> Unit,
    openFilter: () -> Unit,
) {
    val viewModel = hiltViewModel<RankTabViewModel>()
    val content by viewModel.uiStateFlow.collectAsState()
    val scope = rememberCoroutineScope()
    // The grid state is created once here and shared by the handler and the grid, so both see the
    // same scroll position.
    val listState = rememberLazyGridState()
    // The handler is rebuilt only when the view model or the grid state changes.
    val actioner = remember(viewModel, listState) {
        RankTabActionHandler(scope, onScrolledDown, onScrolledUp, viewModel, listState)
    }
    // Retry records the screen opening.
    LaunchedEffect(Unit) { actioner(RankTabEvent.Retry) }

    RankTabScreenContent(content, bottomPadding, listState, actioner)

    (content as? RankTabContent.Content)?.let { loaded ->
        // Each request is handled once: BackClicked clears the book, Refresh the filter request.
        loaded.openBook?.let { book ->
            LaunchedEffect(book) {
                // Keyed on the book, the effect reruns only for a different book. The callback
                // runs before the event is sent, both in the same coroutine.
                openBook(book)
                actioner(RankTabEvent.BackClicked)
            }
        }
        // While openFilter stays true the Unit-keyed effect fires once. If the flag turns false
        // and then true again, the effect leaves and re-enters composition and fires again.
        if (loaded.openFilter) {
            LaunchedEffect(Unit) {
                openFilter()
                actioner(RankTabEvent.Refresh)
            }
        }
    }
}

@Composable
internal fun RankTabScreenContent(
    content: RankTabContent,
    bottomPadding: Dp,
    listState: LazyGridState,
    actioner: (RankTabEvent) -> Unit,
) {
    Box(Modifier.fillMaxSize()) {
        when (content) {
            RankTabContent.Loading -> CircularProgress(Modifier.align(Alignment.Center))
            // Dismiss reloads the genres and the filter.
            RankTabContent.Error -> EmptyViewWithRetry(
                onRetryClick = { actioner(RankTabEvent.Dismiss) },
                modifier = Modifier.align(Alignment.Center).fillMaxWidth(),
            )
            is RankTabContent.Content -> Column(Modifier.fillMaxSize()) {
                // The chips scroll sideways, so any number of genres fits on one row.
                Row(
                    Modifier
                        .fillMaxWidth()
                        .horizontalScroll(rememberScrollState())
                        .padding(vertical = SpacingTokens.small),
                ) {
                    // Share asks for the filter screen; the chip is marked while a filter other
                    // than the default is applied.
                    SelectableChip(
                        title = stringResource(R.string.common_filter),
                        selected = content.isFilterSelected,
                        onClick = { actioner(RankTabEvent.Share) },
                        textStyle = MaterialTheme.typography.body2,
                    )
                    // A genre chip is marked when it equals selectedGenre.
                    content.genres.forEach { genre ->
                        SelectableChip(
                            title = genre.title,
                            selected = genre == content.selectedGenre,
                            onClick = { actioner(RankTabEvent.GenreSelected(genre)) },
                            textStyle = MaterialTheme.typography.body2,
                        )
                    }
                }
                // Only the area below the chips follows booksState, so the chips stay while books
                // load or fail.
                BookStateContent(content.booksState, bottomPadding, listState, actioner)
            }
        }
    }
}

@Composable
private fun BookStateContent(
    booksState: BooksState,
    bottomPadding: Dp,
    listState: LazyGridState,
    actioner: (RankTabEvent) -> Unit,
) {
    Box(Modifier.fillMaxSize()) {
        when (booksState) {
            BooksState.Loading -> CircularProgress(Modifier.align(Alignment.Center))
            // The book-area error sends the same event as the full-screen error.
            BooksState.Error -> EmptyViewWithRetry(
                onRetryClick = { actioner(RankTabEvent.Dismiss) },
                modifier = Modifier.align(Alignment.Center).fillMaxWidth(),
            )
            is BooksState.Success -> {
                // The grid is composed first, and the two effects below then watch its shared
                // state.
                RankTabGridContent(booksState, actioner, bottomPadding, listState)
                // Reaching the last book asks for the next page; the grid's scroll direction
                // shows or hides the bars around the tab.
                LaunchedEffect(booksState) { RankTabBooksStateCollector().collect(listState, booksState, actioner) }
                // Keyed on the grid state, this effect keeps running across book-list updates.
                LaunchedEffect(listState) { BooksListCollector().collect(listState, actioner) }
            }
        }
    }
}
