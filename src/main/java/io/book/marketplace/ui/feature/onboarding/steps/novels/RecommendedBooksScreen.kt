/*
 * Shows the onboarding screen that recommends books, letting the user page through covers and open
 * one or skip the step. RecommendedBooksScreen collects the view model's state and passes it down.
 * Actions come back up through a single callback: BookSelected and SkipClick leave the screen
 * through its callbacks, and every other action goes to the view model. RecommendedBooksScaffold
 * picks a spinner, a retry view or the content from the state flags. RecommendedBooksScreenContent
 * shows the book at currentPosition above a pinned button that opens it.
 */
package io.book.marketplace.ui.feature.onboarding.steps.novels

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.AppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.reader.theme.SpacingLarge
import app.reader.theme.SpacingMedium
import app.reader.theme.SpacingSmall
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings
import io.book.marketplace.ui.common.isTablet
import io.book.marketplace.ui.uikit.BookCoverPager
import io.book.marketplace.ui.uikit.AuthorName
import io.book.marketplace.ui.uikit.UiTokens
import io.book.marketplace.ui.uikit.CircularProgress
import io.book.marketplace.ui.uikit.EmptyViewWithRetry
import io.book.marketplace.ui.uikit.ButtonKit.PrimaryButton
import io.book.marketplace.ui.uikit.ReaderText
import io.book.marketplace.ui.uikit.StatisticsList
import io.book.marketplace.ui.uikit.spacerHeight
import io.book.marketplace.ui.uikit.createCountSummary
import io.book.marketplace.ui.uikit.createRatingSummary

/**
 * Stateless. It renders only what the state says and reports every user action through onAction.
 */
@Composable
fun RecommendedBooksScaffold(
    state: RecommendedBooksState,
    onAction: (NovelsAction) -> Unit,
) {
    Surface(color = MaterialTheme.colors.background) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // The top bar has an empty title and only a close icon. That icon emits SkipClick,
            // which RecommendedBooksScreen turns into close().
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = { onAction(NovelsAction.SkipClick) }) {
                        Icon(Icons.Filled.Close, contentDescription = null)
                    }
                },
                backgroundColor = MaterialTheme.colors.surface,
            )
            Box(
                modifier = Modifier.fillMaxSize()
            ) {
                // Branch order sets precedence. If isLoading and isError are both true, the
                // spinner wins. Content is shown only when both flags are false.
                when {
                    state.isLoading -> CircularProgress(
                        modifier = Modifier.align(Alignment.Center),
                    )

                    // Retry sends RetryClick, which the screen router forwards to
                    // viewModel.onAction.
                    state.isError -> EmptyViewWithRetry(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .fillMaxWidth()
                            .padding(horizontal = SpacingLarge),
                        onRetryClick = { onAction(NovelsAction.RetryClick) },
                    )

                    else -> RecommendedBooksScreenContent(state, onAction)
                }
            }
        }
    }
}

@Composable
internal fun RecommendedBooksScreen(
    viewModel: RecommendedBooksViewModel,
    openBook: (BookId) -> Unit,
    close: () -> Unit,
) {
    // Each new value emitted by stateFlow recomposes the scaffold with the latest state.
    val state by viewModel.stateFlow.collectAsState()
    // The router splits actions. BookSelected calls openBook with its id and SkipClick calls
    // close, so the view model never receives either. Everything else, including RetryClick,
    // PositionSelected and BackClick, goes to viewModel.onAction.
    RecommendedBooksScaffold(
        state = state,
        onAction = { action ->
            when (action) {
                is NovelsAction.BookSelected -> openBook(action.bookId)
                NovelsAction.SkipClick -> close()
                else -> viewModel.onAction(action)
            }
        }
    )
}

@Composable
fun RecommendedBooksScreenContent(
    state: RecommendedBooksState,
    actioner: (NovelsAction) -> Unit,
) {
    // With no book list, the composable emits nothing. So when neither flag is set but books is
    // null, the box stays blank.
    val bookAndChapters = state.books ?: return
    // currentPosition is looked up safely. The elvis guard covers a null list, a null element and
    // an index out of range.
    val bookAndChapter = state.books?.getOrNull(state.currentPosition) ?: return
    // Keyed on Unit, this runs once each time the content enters composition, not when the
    // position changes. It runs only after the early returns above have found a book. The
    // BackClick it sends reaches viewModel.onAction through the screen router.
    LaunchedEffect(Unit) {
        actioner(NovelsAction.BackClick)
    }
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // weight(1f) gives the scrolling area the height left after the bottom surface, so the
        // button stays pinned while the details scroll.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
        ) {
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .fillMaxWidth()
            ) {
                spacerHeight(SpacingLarge)
                // The pager gets the whole list and the current position, and a swipe reports
                // PositionSelected. The details below read state.currentPosition, so they change
                // only after the view model emits a state with the new position.
                BookCoverPager(
                    bookAndChapters,
                    state.currentPosition,
                    { position -> actioner(NovelsAction.PositionSelected(position)) },
                    Modifier.fillMaxWidth(),
                )
                spacerHeight(SpacingMedium)
                // Large screens get doubled side padding
                val horizontalPadding = if (isTablet()) SpacingSmall * 2 else SpacingSmall
                Column(
                    modifier = Modifier.padding(horizontal = horizontalPadding),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // A long title is cut to two centred lines ending in an ellipsis.
                    Text(
                        text = bookAndChapter.title,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = MaterialTheme.typography.h5,
                    )
                    spacerHeight(SpacingSmall)
                    // Medium content alpha draws the author name dimmer than the title above it.
                    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                        AuthorName(bookAndChapter.author.name, Modifier)
                    }
                    spacerHeight(SpacingSmall)
                    // Shows two summaries side by side: the view count and the score of the
                    // current book.
                    StatisticsList(
                        listOf(
                            createCountSummary(bookAndChapter.viewsCount),
                            createRatingSummary(bookAndChapter.score),
                        ),
                        Modifier.fillMaxWidth(),
                    )
                    spacerHeight(SpacingMedium)
                    // The heading and the text beneath it appear only when currentChapterContent
                    // is non-null. Otherwise the block is skipped and only the trailing spacer
                    // follows the statistics.
                    state.currentChapterContent?.let { description ->
                        Text(
                            text = stringResource(2131886211),
                            modifier = Modifier.align(Alignment.Start),
                            fontSize = 20.sp,
                            style = MaterialTheme.typography.h6,
                        )
                        spacerHeight(SpacingMedium)
                        // The text is drawn with the FIRST font and the screen's background
                        // colour, both fixed here rather than taken from state.
                        ReaderText(
                            description,
                            ReaderSettings.Font.FIRST,
                            MaterialTheme.colors.background,
                            Modifier.fillMaxWidth(),
                            15,
                        )
                    }
                    spacerHeight(SpacingSmall)
                }
            }
        }
        // The bottom surface sits outside the scroll area and uses bottom app bar elevation, so it
        // reads as raised above the content.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            elevation = AppBarDefaults.BottomAppBarElevation,
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The click uses the id of the book resolved in this composition, which is the one
                // whose details are on screen. The router sends it to openBook.
                PrimaryButton(
                    text = stringResource(2131886293),
                    onClick = { actioner(NovelsAction.BookSelected(bookAndChapter.id)) },
                    modifier = Modifier
                        .defaultMinSize(minHeight = UiTokens.ButtonMinHeight)
                        .padding(SpacingSmall)
                        .fillMaxWidth(),
                )
            }
        }
    }
}
