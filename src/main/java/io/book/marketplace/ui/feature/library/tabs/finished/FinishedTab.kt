/*
 * Renders the finished-books tab of the library: FinishedTab obtains a FinishedViewModel through
 * Hilt, and FinishedTabContent collects its state and events. LoadableBooks picks an error view
 * with retry, a spinner, or BookListOrEmpty. BookListOrEmpty shows either a scrollable empty view
 * or a grid headed by EmptyLibraryItem and filled with BookGridItem cells. Two callback paths run
 * side by side: header clicks and event-driven navigation reach the library-level actioner as
 * LibraryAction, while retry, book and empty-view clicks go back to the view model as
 * FinishedAction.
 */
package io.book.marketplace.ui.feature.library.tabs.finished

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.reader.theme.verticalScreenPadding
import io.book.marketplace.base.model.Loadable
import io.book.marketplace.base.model.isError
import io.book.marketplace.base.model.isLoading
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo
import io.book.marketplace.ui.common.isNotCompact
import io.book.marketplace.ui.feature.library.LibraryAction
import io.book.marketplace.ui.feature.library.gridColumnCount
import app.reader.theme.ItemSpacing
import io.book.marketplace.ui.uikit.EmptyView
import io.book.marketplace.ui.uikit.EmptyViewWithRetry
import io.book.marketplace.utils.ui.eventHandler
import io.book.marketplace.utils.ui.suspendEventHandler
import app.reader.theme.SpacingTokens

@Composable
internal fun FinishedTab(libraryActioner: (LibraryAction) -> Unit) {
    val vm = hiltViewModel<FinishedViewModel>()
    FinishedTabContent(vm, libraryActioner)
}

@Composable
internal fun FinishedTabContent(
    viewModel: FinishedViewModel,
    libraryActioner: (LibraryAction) -> Unit
) {
    val state by viewModel.stateFlow.collectAsState()
    // Each unit event on eventQueue opens the library filter, and each BookId on bookEvents opens
    // that book.
    suspendEventHandler(viewModel.eventQueue) { libraryActioner(LibraryAction.OpenFilter) }
    eventHandler(viewModel.bookEvents) { bookId -> libraryActioner(LibraryAction.OpenBook(bookId)) }

    LoadableBooks(state, libraryActioner, viewModel::onAction)
}

@Composable
internal fun LoadableBooks(
    state: FinishedState,
    onHeaderAction: (LibraryAction) -> Unit,
    onBookAction: (FinishedAction) -> Unit
) {
    Box(Modifier.fillMaxSize()) {
        // Error is tested first, so it wins over loading, and every remaining state reaches
        // BookListOrEmpty.
        when {
            // Retry sends FinishedAction.Refresh back through onBookAction to the view model.
            state.books.isError() -> EmptyViewWithRetry(
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth()
                    .padding(horizontal = SpacingTokens.extraLarge),
                onRetryClick = { onBookAction(FinishedAction.Refresh) }
            )
            state.books.isLoading() -> CircularProgressIndicator(Modifier.align(Alignment.Center))
            else -> BookListOrEmpty(state, onHeaderAction, onBookAction)
        }
    }
}

@Composable
internal fun BookListOrEmpty(
    state: FinishedState,
    onHeaderAction: (LibraryAction) -> Unit,
    onBookAction: (FinishedAction) -> Unit
) {
    // The as? cast yields null for any state that is not Success, which makes isEmpty false; such
    // a state draws the grid with only the header cell, because list.orEmpty() gives zero books.
    val list = (state.books as? Loadable.Success<List<UserBookInfo>>)?.value
    val isEmpty = list?.isEmpty() ?: false
    // For example, Success(emptyList()) gives isEmpty true and the empty view, while a Success of
    // three books gives the header plus three book cells.
    if (isEmpty) {
        val scrollState = rememberScrollState()
        // Tells the library screen which way this tab's content scrolls
        LaunchedEffect(scrollState) { FinishedScrollEffect(scrollState, onHeaderAction) }
        // verticalScroll lets the centred empty view still scroll on short screens, using the same
        // scrollState that FinishedScrollEffect receives.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Non-compact widths get double side padding, so large*2 instead of large.
            val horizontalPadding = if (isNotCompact) SpacingTokens.large * 2 else SpacingTokens.large
            EmptyView(
                imageRes = 2131165524,
                titleRes = 2131887127,
                buttonTextRes = 2131886780,
                onClick = { onBookAction(FinishedAction.ChooseNovel) },
                modifier = Modifier
                    .padding(horizontal = horizontalPadding, vertical = verticalScreenPadding())
                    .fillMaxWidth()
            )
        }
    } else {
        val gridState = rememberLazyGridState()
        // Tells the library screen which way this tab's content scrolls
        LaunchedEffect(gridState) { LazyGridScrollEffect(gridState, onHeaderAction) }
        // Each cell pads itself by small on both sides, so grid padding of medium minus small puts
        // the outer card edges medium from the screen edge, and neighbouring cards sit 2×small
        // apart.
        val horizontalPadding = SpacingTokens.medium - SpacingTokens.small
        // The bottom padding keeps the last row clear of the screen's bottom edge.
        LazyVerticalGrid(
            columns = GridCells.Fixed(gridColumnCount()),
            state = gridState,
            contentPadding = PaddingValues(
                start = horizontalPadding,
                top = SpacingTokens.medium,
                end = horizontalPadding,
                bottom = ItemSpacing
            )
        ) {
            // Spanning maxLineSpan puts the header on its own full-width row, whatever
            // gridColumnCount returns.
            item(span = { GridItemSpan(maxLineSpan) }) {
                EmptyLibraryItem(onHeaderAction).run {
                    Content()
                }
            }
            val books = list.orEmpty()
            // One BookGridItem serves every cell, and each cell selects its book by index, which
            // items(books.size) keeps in range.
            val bookItem = BookGridItem(books, onBookAction)
            items(books.size) { index ->
                bookItem.run {
                    Content(index)
                }
            }
        }
    }
}
