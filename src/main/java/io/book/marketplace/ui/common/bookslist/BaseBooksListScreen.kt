/*
 * Connects a BaseBooksListViewModel to a stateless books-list layout. The public overload sends
 * bookSelectedFlow events to openBook, collects the view model's state, and routes every UI action
 * through acceptAction. The private overload draws a top bar over a Box that stacks the list, a
 * retry view, a spinner and a snackbar host, each driven by one field of BaseBooksListState.
 * BooksList renders rows through BooksLazyListContent and, whenever the books list changes, runs
 * LastBookShownEffect so scrolling can trigger a Refresh. Error events appear as snackbars through
 * ShowSnackbarEffect.
 */
package io.book.marketplace.ui.common.bookslist

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.TopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import io.book.marketplace.domain.feature.book.model.Book
import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.ui.uikit.EmptyViewWithRetry
import io.book.marketplace.ui.uikit.BookComponents
import io.book.marketplace.utils.ui.flowEventHandler
import app.reader.theme.Dimens

@Composable
private fun BaseBooksListScreen(
    title: String,
    state: BaseBooksListState,
    actioner: (BooksListAction) -> Unit
) {
    Surface(color = MaterialTheme.colors.background) {
        Column(modifier = Modifier.fillMaxSize()) {
            TopAppBar(
                title = { BookListTitleContent(title) },
                navigationIcon = { ActionBarContent(actioner) },
                backgroundColor = MaterialTheme.colors.surface,
            )

            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                // The list, retry and spinner checks are independent, so one state can draw
                // several layers at once, for example books with an error view centered on top;
                // null books draws no list.
                state.books?.let { books ->
                    BooksList(
                        books = books,
                        showFooter = state.isLoadingMore,
                        color = MaterialTheme.colors.background.value,
                        onBookClick = {
                            actioner.invoke(BooksListAction.OpenBook(it))
                        },
                        onLoadMore = {
                            actioner.invoke(BooksListAction.Refresh)
                        },
                    )
                }

                if (state.error != null) {
                    EmptyViewWithRetry(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .fillMaxWidth()
                            .padding(horizontal = Dimens.PaddingLarge),
                        onRetryClick = {
                            actioner.invoke(BooksListAction.Retry)
                        },
                    )
                }

                if (state.isLoading) {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }

                // Remembered so the same host survives recompositions and a snackbar already on
                // screen is not dropped.
                val snackbarHostState = remember { SnackbarHostState() }
                BookComponents.SnackbarHostWithPadding(
                    snackbarHostState = snackbarHostState,
                    modifier = Modifier.align(Alignment.BottomCenter),
                )
                // Keyed on errorEvent, so it restarts only when the event changes by equals, which
                // cancels the previous run; an equal event is not shown again.
                LaunchedEffect(state.errorEvent) { ShowSnackbarEffect(state, snackbarHostState) }
            }
        }
    }
}

@Composable
fun BaseBooksListScreen(
    title: String,
    viewModel: BaseBooksListViewModel<*>,
    onBackPressed: () -> Unit,
    openBook: (Book) -> Unit
) {
    // Passes bookSelectedFlow and openBook to flowEventHandler.
    flowEventHandler(viewModel.bookSelectedFlow, openBook)
    val state by viewModel.state.collectAsState()
    // Each action goes to acceptAction together with onBackPressed, so Back, OpenBook, Refresh and
    // Retry are all handled by the view model.
    BaseBooksListScreen(title, state) { viewModel.acceptAction(it, onBackPressed) }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun BooksList(
    books: List<BookExtended>,
    showFooter: Boolean,
    color: ULong,
    onBookClick: (BookExtended) -> Unit,
    onLoadMore: () -> Unit,
) {
    // Color(ULong) rebuilds the background color from the packed value the caller passed, so row
    // ripples use the screen background color.
    CompositionLocalProvider(LocalRippleConfiguration provides RippleConfiguration(color = Color(color))) {
        // Remembered so the scroll position persists across recompositions; the same state is read
        // by LastBookShownEffect.
        val listState = rememberLazyListState()
        LazyColumn(
            state = listState,
            contentPadding = PaddingValues(horizontal = Dimens.PaddingNormal, vertical = Dimens.PaddingSmall),
        ) {
            BooksLazyListContent(books, showFooter, onBookClick)
        }
        // Keyed on books, so each new list instance, such as one with another page appended,
        // cancels the old effect and starts a new one with the current scroll state and list.
        LaunchedEffect(books) { LastBookShownEffect(listState, books, onLoadMore) }
    }
}
