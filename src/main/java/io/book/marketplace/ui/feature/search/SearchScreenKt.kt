/*
 * Builds the search screen. SearchEntry supplies a Hilt view model and the keyboard controller.
 * SearchRoute collects state, turns the openBook and openTagBooks fields into navigation callbacks
 * and decides which actions reach the view model. SearchScreen chooses between a spinner, a retry
 * view and content. In the content, SearchStateContent crossfades between the tag suggestions
 * shown while the query is too short and the result list, which sends LoadMore when scrolled to
 * its end. Every UI event travels upward as a SearchAction.
 */
package io.book.marketplace.ui.feature.search

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import io.book.marketplace.R
import io.book.marketplace.base.model.getOrNull
import io.book.marketplace.domain.feature.book.model.Book
import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.domain.feature.booktag.model.BookTag
import io.book.marketplace.domain.feature.search.model.BookSearch
import io.book.marketplace.domain.feature.search.model.DefaultSearchData
import io.book.marketplace.ui.common.ExecutionMode
import io.book.marketplace.ui.uikit.EmptyViewWithRetry
import io.book.marketplace.ui.uikit.CircularProgress
import io.book.marketplace.ui.uikit.ButtonKit
import io.book.marketplace.ui.uikit.SearchTextField
import io.book.marketplace.ui.uikit.spacerHeight
import io.book.marketplace.utils.ui.bookRippleConfiguration
import io.book.marketplace.utils.ui.lastVisibleItemFlow
import io.book.marketplace.utils.ui.noRippleClickable
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import app.reader.theme.Dimens

@Composable
fun SearchScreen(
    state: SearchState,
    onAction: (SearchAction) -> Unit
) {
    // The key never changes, so Init is sent once each time the screen enters composition and
    // recompositions do not resend it.
    LaunchedEffect(Unit) {
        onAction(SearchAction.Init)
    }

    Surface(
        color = MaterialTheme.colors.background
    ) {
        Column {
            SearchTopBar(state = state, onAction = onAction)
            val focusManager = LocalFocusManager.current
            // Tapping empty space in the content area clears focus from the search field without
            // showing a ripple.
            Box(
                modifier = Modifier
                    .noRippleClickable { focusManager.clearFocus() }
                    .fillMaxSize()
            ) {
                // A blocking load takes precedence over an error. A non-blocking load falls
                // through to the content, where it only becomes the showExtra flag.
                when {
                    state.loading == ExecutionMode.BLOCKING -> {
                        CircularProgress(modifier = Modifier.align(Alignment.Center))
                    }

                    state.isError -> {
                        EmptyViewWithRetry(
                            modifier = Modifier
                                .align(Alignment.Center)
                                .fillMaxWidth()
                                .padding(horizontal = Dimens.paddingLarge),
                            onRetryClick = { onAction(SearchAction.Retry) }
                        )
                    }

                    else -> {
                        SearchStateContent(
                            state = state,
                            onAction = onAction
                        )
                    }
                }
            }
        }
    }
}
@Composable
fun SearchStateContent(
    state: SearchState,
    onAction: (SearchAction) -> Unit
) {
    val showDefault = state.isQueryTooShort()

    // The content area stays empty until default data is available, even if search results already
    // exist.
    val defaultState = state.defaultState.getOrNull() ?: return

    Crossfade(
        targetState = showDefault,
        modifier = Modifier.fillMaxSize()
    ) { isDefault ->
        if (isDefault) {
            SearchDataContent(data = defaultState, onAction = onAction)
        } else {
            // When the query is long enough but searchResult is still null, this branch draws
            // nothing.
            state.searchResult?.let { results ->
                SearchResultContent(
                    showExtra = state.loading == ExecutionMode.NON_BLOCKING,
                    showFooter = state.isFullLoaded,
                    query = state.query,
                    searchData = defaultState,
                    results = results,
                    onAction = onAction
                )
            }
        }
    }
}

/**
 * Shows a heading above the tags, which a FlowRow wraps across lines with small gaps in both
 * directions. The action callback is handed to TagFlowContent as its tag-selection handler.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TagsSection(
    modifier: Modifier,
    availableTags: List<BookTag>,
    onAction: (SearchAction) -> Unit
) {
    Column(modifier = modifier) {
        Text(
            text = stringResource(R.string.feature_search_tags_title),
            style = MaterialTheme.typography.h6
        )
        spacerHeight(Dimens.paddingMedium)
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(Dimens.paddingSmall),
            verticalArrangement = Arrangement.spacedBy(Dimens.paddingSmall)
        ) {
            TagFlowContent(tags = availableTags, onTagSelected = onAction)
        }
    }
}

/**
 * This function is not composable itself: it adds one lazy item per book to the given scope and
 * provides the book ripple configuration to each one. The opt-in covers the use of
 * LocalRippleConfiguration from Material 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun BookListItems(
    state: LazyListScope,
    items: List<BookExtended>,
    onAction: (SearchAction) -> Unit
) {
    state.items(items) { extended ->
        CompositionLocalProvider(LocalRippleConfiguration provides bookRippleConfiguration()) {
            SearchResultItemContent(extended = extended, onAction = onAction)
        }
    }
}
/**
 * The default view is a single-item lazy column that holds only the tags section.
 */
@Composable
fun SearchDataContent(
    data: DefaultSearchData,
    onAction: (SearchAction) -> Unit
) {
    LazyColumn(
        contentPadding = PaddingValues(horizontal = Dimens.paddingMedium)
    ) {
        item {
            TagsItemContent(data = data, onAction = onAction)
        }
    }
}
@Composable
fun SearchTopBar(
    state: SearchState,
    onAction: (SearchAction) -> Unit
) {
    // Each keystroke in the field sends QueryChanged, and the keyboard search action sends Submit.
    TopAppBar(
        backgroundColor = MaterialTheme.colors.surface
    ) {
        ButtonKit.LinkButton(
            onClick = { onAction(SearchAction.Back) }
        )
        SearchTextField(
            value = state.query,
            onValueChange = { onAction(SearchAction.QueryChanged(it)) },
            onSearch = { onAction(SearchAction.Submit) },
            modifier = Modifier.fillMaxWidth()
        )
    }
}
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchResultContent(
    showExtra: Boolean,
    showFooter: Boolean,
    query: String,
    searchData: DefaultSearchData,
    results: List<BookSearch>,
    onAction: (SearchAction) -> Unit
) {
    val listState = rememberLazyListState()
    LazyColumn(
        state = listState,
        contentPadding = PaddingValues(horizontal = Dimens.paddingMedium)
    ) {
        // Each result is preceded by a medium spacer, and its ripple configuration matches the one
        // in BookListItems.
        items(results) { search ->
            spacerHeight(Dimens.paddingMedium)
            CompositionLocalProvider(LocalRippleConfiguration provides bookRippleConfiguration()) {
                SearchResultItem(search = search, query = query, onAction = onAction)
            }
        }
    }

    // Requests the next page once the last result becomes visible
    if (results.isNotEmpty() && !showFooter) {
        // The effect is keyed on results, so each new page restarts collection against the new
        // size. Example: with 20 results, reaching index 19 maps to true and sends LoadMore once.
        // distinctUntilChanged blocks repeats while the list stays at the end. After 40 results
        // arrive, the effect waits for index 39. Once showFooter (isFullLoaded) is true, the
        // effect leaves composition and paging stops.
        LaunchedEffect(results) {
            lastVisibleItemFlow(listState)
                .map { index -> index >= results.size - 1 }
                .distinctUntilChanged()
                .collect { isAtEnd ->
                    if (isAtEnd) {
                        onAction(SearchAction.LoadMore)
                    }
                }
        }
    }
}
@Composable
fun SearchRoute(
    viewModel: SearchViewModel,
    keyboardController: SoftwareKeyboardController?,
    onBackPressed: () -> Unit,
    onBookSelected: (Book) -> Unit,
    onTagSelected: (BookTag) -> Unit
) {
    // Every emission from the view model's state flow recomposes the route with the new state.
    val state = viewModel.stateFlow.collectAsState().value

    // openBook acts as a one-shot request: the route navigates and then reports BookOpened. Keying
    // the effect on the book keeps the same value from re-triggering while it stays in state.
    state.openBook?.let { book ->
        LaunchedEffect(book) {
            onBookSelected(book)
            viewModel.onAction(SearchAction.BookOpened)
        }
    }

    state.openTagBooks?.let { tag ->
        LaunchedEffect(tag) {
            // Keyed on the tag, so a given tag is handled once while it remains set.
            TagSelectedEffect(onTagSelected, tag, viewModel)
        }
    }

    SearchScreen(
        state = state,
        onAction = { action ->
            when (action) {
                // Back and Submit never reach the view model. Back hides the keyboard and then
                // navigates. Submit only hides the keyboard.
                SearchAction.Back -> {
                    keyboardController?.hide()
                    onBackPressed()
                }

                SearchAction.Submit -> keyboardController?.hide()

                else -> viewModel.onAction(action)
            }
        }
    )
}
@Composable
fun SearchEntry(
    onBackPressed: () -> Unit,
    onBookSelected: (Book) -> Unit,
    onTagSelected: (BookTag) -> Unit
) {
    // A null controller is tolerated because every use in SearchRoute is null-safe.
    val keyboardController = LocalSoftwareKeyboardController.current
    SearchRoute(
        viewModel = hiltViewModel<SearchViewModel>(),
        keyboardController = keyboardController,
        onBackPressed = onBackPressed,
        onBookSelected = onBookSelected,
        onTagSelected = onTagSelected
    )
    val focusManager = LocalFocusManager.current
    // Clears focus when the entry leaves composition, so the search field does not keep focus
    // after navigating away.
    DisposableEffect(Unit) {
        onDispose { focusManager.clearFocus() }
    }
}
