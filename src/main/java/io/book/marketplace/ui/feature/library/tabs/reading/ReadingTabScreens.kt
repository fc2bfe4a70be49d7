/*
 * Builds the reading tab of the library screen. ReadingTabScreen gets its view model from Hilt,
 * collects its content state, wires three event streams to library actions and the grid, and
 * passes everything down. ReadingTabBody picks the error, loading or content view, and
 * ContentLists draws either an empty prompt or a grid of book sections. Library-level actions go
 * up through libraryActioner, while retry and choose-novel clicks go back to the view model as
 * ReadingAction values.
 */
package io.book.marketplace.ui.feature.library.tabs.reading

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.reader.theme.adaptive
import io.book.marketplace.ui.feature.library.gridColumnCount
import app.reader.theme.ItemSpacing
import androidx.compose.foundation.lazy.grid.GridItemSpan
import io.book.marketplace.R
import io.book.marketplace.domain.feature.userbooks.model.UserBookInfo
import io.book.marketplace.ui.feature.library.LibraryAction
import io.book.marketplace.ui.feature.library.LibraryActionButton
import io.book.marketplace.ui.uikit.EmptyViewWithButton
import io.book.marketplace.ui.uikit.EmptyViewWithRetry
import io.book.marketplace.utils.ui.eventHandler
import io.book.marketplace.utils.ui.suspendEventHandler
import app.reader.theme.SpacingTokens

@Composable
fun ReadingTabScreen(libraryActioner: (LibraryAction) -> Unit) {
    val viewModel: ReadingViewModel = hiltViewModel()
    val state by viewModel.state.collectAsState()
    val gridState = rememberLazyGridState()
    // Navigation events go to an effect object that is rebuilt only when the library callback
    // changes.
    suspendEventHandler(viewModel.navigationEvent, remember(libraryActioner) { ReadingScreenEffect(libraryActioner) })
    // A selected book id is forwarded as an OpenBook library action.
    eventHandler(viewModel.bookSelectEvent) { bookId -> libraryActioner(LibraryAction.OpenBook(bookId)) }
    // Scroll events go to an effect tied to this grid state, which is remembered across
    // recompositions.
    suspendEventHandler(viewModel.scrollEvent, remember(gridState) { ScrollToTopEffect(gridState) })
    // Remembered per view model so children get the same lambda on each recomposition instead of a
    // new one.
    val onAction = remember(viewModel) { { action: ReadingAction -> viewModel.submitAction(action) } }
    ReadingTabBody(
        state = state,
        openBookAction = libraryActioner,
        tryAgainAction = onAction,
        gridState = gridState,
    )
}

@Composable
private fun ReadingTabBody(
    state: ReadingContent,
    openBookAction: (LibraryAction) -> Unit,
    tryAgainAction: (ReadingAction) -> Unit,
    gridState: LazyGridState,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        when (state) {
            ReadingContent.Error -> {
                // Back reloads the user's books.
                val retryCallback = remember(tryAgainAction) { { tryAgainAction(ReadingAction.Back) } }
                EmptyViewWithRetry(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .fillMaxWidth()
                        .padding(horizontal = SpacingTokens.screenPadding),
                    onRetryClick = retryCallback,
                )
            }

            // Shown for Initial as well as for any other state that is neither an error nor a
            // success.
            ReadingContent.Loading -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            is ReadingContent.Content -> ContentLists(state, openBookAction, tryAgainAction, gridState)
        }
    }
}

@Composable
private fun ContentLists(
    content: ReadingContent.Content,
    openBookAction: (LibraryAction) -> Unit,
    tryAgainAction: (ReadingAction) -> Unit,
    gridState: LazyGridState,
    modifier: Modifier = Modifier,
) {
    // Taken only when both lists are empty; a single empty list is dropped later by the section
    // filter instead.
    if (content.recentlyReadBooks.isEmpty() && content.wantToReadBooks.isEmpty()) {
        val scrollState = rememberScrollState()
        // Reports the scroll direction to the library screen for as long as this scroll state is
        // shown.
        ColumnScrollEffect(scrollState, openBookAction)
        // Scrolls so the empty view stays reachable when it is taller than the screen, and gives
        // the scroll effect a state to observe.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Center,
        ) {
            // Choosing a novel goes to the view model, not to the library callback.
            val callback = remember(tryAgainAction) { { tryAgainAction(ReadingAction.ChooseNovel) } }
            val verticalPadding = adaptive(SpacingTokens.screenPadding)
            val horizontalPadding = adaptive(SpacingTokens.horizontalPadding)
            EmptyViewWithButton(
                2131165483,
                2131886222,
                2131886224,
                onClick = callback,
                modifier = modifier
                    .padding(horizontal = horizontalPadding, vertical = verticalPadding)
                    .fillMaxWidth(),
            )
        }
    } else {
        // Here the grid state, not a column scroll state, drives the scroll effect.
        LazyScrollEffect(gridState, openBookAction)
        val columns = GridCells.Fixed(gridColumnCount())
        val spacing = SpacingTokens.gridPadding
        // Headers add gridItemPadding on each side, so subtracting it here puts their content at
        // gridPadding from the edge; for example, 16 minus 4 gives 12, and adding 4 back gives 16.
        val horizontalPadding = spacing - SpacingTokens.gridItemPadding
        // Extra bottom space keeps the last row clear of the main screen's bottom inset.
        val contentPadding = PaddingValues(
            start = horizontalPadding,
            top = spacing,
            end = horizontalPadding,
            bottom = ItemSpacing + spacing,
        )
        LazyVerticalGrid(
            columns = columns,
            modifier = modifier,
            state = gridState,
            contentPadding = contentPadding,
        ) {
            // Each list gets a full-width header whose "more" button edits that part of the
            // library; the choose-novel button closes the grid.
            listOf(
                Triple(R.string.reading, UserBookInfo.ReadingState.READ, content.recentlyReadBooks),
                Triple(R.string.footer_book_to_reading, UserBookInfo.ReadingState.WANT_TO_READ, content.wantToReadBooks),
            ).filter { it.third.isNotEmpty() }.forEach { (titleRes, readingState, books) ->
                item(key = readingState.name, span = { GridItemSpan(maxLineSpan) }) {
                    // A click sends SetReadingState with this section's state, READ or
                    // WANT_TO_READ.
                    LibraryActionButton(
                        titleRes = titleRes,
                        onClick = { openBookAction(LibraryAction.SetReadingState(readingState)) },
                        modifier = Modifier.padding(horizontal = SpacingTokens.gridItemPadding),
                    )
                }
                // One item renderer per section, bound to that section's list and the view model's
                // action callback.
                val bookItem = ReadingBookItem(books, tryAgainAction)
                // Book ids key the cells, and since the mapper puts each book in at most one list,
                // no book is keyed twice across sections.
                items(count = books.size, key = { books[it].id.value }) { index -> bookItem(this, index) }
            }
            // Added after the sections even when only one section exists, and it has no key of its
            // own.
            item(span = { GridItemSpan(maxLineSpan) }, content = ChooseNovelButtonItem(openBookAction))
        }
    }
}
