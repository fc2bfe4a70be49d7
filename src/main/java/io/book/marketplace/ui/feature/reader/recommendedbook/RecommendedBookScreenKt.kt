/*
 * Builds the recommended-book screen in Compose. The entry point gets its view model from Hilt and
 * passes the view model's bookIdTrigger, with openReader, to eventHandler. The host collects the
 * state flow and sends every action through one lambda: Dismiss calls onBackPressed, and every
 * other action goes to the view model. The content shows one body at a time: a spinner, an error
 * view with retry, or BookDetailsContent. BookDetailsContent places the cover, title, labels,
 * chapter text with an open button, and similar books in one scrolling column.
 */
package io.book.marketplace.ui.feature.reader.recommendedbook

import android.text.Spanned
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.reader.theme.ButtonSpacing
import app.reader.theme.ContentSpacing
import app.reader.theme.ItemSpacing
import app.reader.theme.SectionSpacing
import app.reader.theme.screenHorizontalPadding
import io.book.marketplace.R
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata
import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings
import io.book.marketplace.ui.feature.reader.ReaderTitleText
import io.book.marketplace.ui.uikit.BookLabels
import io.book.marketplace.ui.uikit.BookCover
import io.book.marketplace.ui.uikit.BooksSectionWithTitle
import io.book.marketplace.ui.uikit.ButtonKit.CloseButton
import io.book.marketplace.ui.uikit.ButtonMaxWidth
import io.book.marketplace.ui.uikit.CircularProgress
import io.book.marketplace.ui.uikit.EmptyViewWithRetry
import io.book.marketplace.ui.uikit.PrimaryButton
import io.book.marketplace.ui.uikit.ReaderText
import io.book.marketplace.ui.uikit.spacerHeight
import io.book.marketplace.ui.uikit.bookLabels
import io.book.marketplace.utils.ui.eventHandler
import kotlinx.collections.immutable.ImmutableList

/**
 * hiltViewModel returns the instance held by the current ViewModelStoreOwner, so recompositions
 * reuse one view model instead of creating a new one each time.
 */
@Composable
internal fun RecommendedBookScreen(
    onBackPressed: () -> Unit,
    openReader: (BookId) -> Unit,
) {
    val viewModel: RecommendedBookViewModel = hiltViewModel()
    // Book ids from the trigger reach the caller only through this hookup, never through the
    // state.
    eventHandler(viewModelEvent = viewModel.bookIdTrigger, onValue = openReader)
    RecommendedBookHost(viewModel, onBackPressed)
}

/**
 * Keeps the view model here, so RecommendedBookContent receives only plain state and a callback.
 */
@Composable
private fun RecommendedBookHost(
    viewModel: RecommendedBookViewModel,
    onBackPressed: () -> Unit,
) {
    // Each new value emitted by the StateFlow recomposes this host and everything below it.
    val state by viewModel.stateFlow.collectAsState()
    // Keyed on both inputs, so the lambda is rebuilt only when the back callback or the view model
    // changes, and children that remember on onAction keep their own lambdas.
    val onAction = remember(onBackPressed, viewModel) {
        // Dismiss leaves the screen, every other action goes to the view model
        { action: RecommendedBookAction ->
            if (action is RecommendedBookAction.Dismiss) {
                onBackPressed()
            } else {
                viewModel.onAction(action)
            }
        }
    }
    RecommendedBookContent(state, onAction)
}

@Composable
private fun RecommendedBookContent(
    state: RecommendedBookState,
    onAction: (RecommendedBookAction) -> Unit,
) {
    // The toolbar close icon sends Dismiss, so it leaves through onBackPressed and the view model
    // never sees it.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.arc_recommendation_toolbar_title)) },
                navigationIcon = {
                    CloseButton({ onAction(RecommendedBookAction.Dismiss) })
                },
                backgroundColor = MaterialTheme.colors.background,
            )
        }
    ) { paddingValues ->
        Box(modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()
        ) {
            // Order matters. If isLoading and isError are both true, only the spinner shows. If
            // neither flag is set and any of the four fields is still null, no branch matches and
            // the Box stays empty.
            when {
                state.isLoading -> CircularProgress(
                    modifier = Modifier.align(Alignment.Center)
                )

                state.isError -> EmptyViewWithRetry(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(horizontal = ContentSpacing),
                    onRetryClick = { onAction(RecommendedBookAction.Retry) }
                )

                // BookDetailsContent requires a non-null book, and the smart cast from this check
                // supplies it. The other three are nullable there, but they must still be non-null
                // to reach this branch.
                state.book != null &&
                    state.chapter != null &&
                    state.chapterContent != null &&
                    state.similarBooks != null -> BookDetailsContent(
                        book = state.book,
                        chapter = state.chapter,
                        chapterContent = state.chapterContent,
                        similarBooks = state.similarBooks,
                        onAction = onAction
                    )
            }
        }
    }
}

/**
 * If chapter or chapterContent is null, the chapter block and its button are skipped. If
 * similarBooks is null, the similar-books section is dropped.
 */
@Composable
internal fun BookDetailsContent(
    book: BookExtended,
    chapter: ChapterMetadata?,
    chapterContent: Spanned?,
    similarBooks: ImmutableList<BookExtended>?,
    onAction: (RecommendedBookAction) -> Unit
) {
    // Only this outer column scrolls. The inner column applies the screen's horizontal padding,
    // while the similar-books section sits outside it and takes that padding as an argument.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        spacerHeight(ContentSpacing)
        Column(
            modifier = Modifier.padding(horizontal = screenHorizontalPadding()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            BookCover(
                imageUrl = book.coverUrl,
                description = book.title,
                modifier = Modifier.width(100.dp)
            )
            spacerHeight(ItemSpacing)
            // Long titles wrap for up to ten lines before the ellipsis cuts them off.
            Text(
                text = book.title,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 10,
                style = MaterialTheme.typography.h5
            )
            spacerHeight(ItemSpacing)
            // Medium content alpha dims only the labels, because the provider's scope ends with
            // this block.
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                BookLabels(bookLabels(book))
            }
            spacerHeight(SectionSpacing)
            // Both the chapter metadata and its text must be present. If either is null, the
            // title, the text and the open button are all omitted.
            if (chapter != null && chapterContent != null) {
                ReaderTitleText(chapter.title, 24)
                spacerHeight(SectionSpacing)
                // The font and color are fixed here: the first reader font and the theme's
                // onBackground color, not values taken from saved ReaderSettings.
                ReaderText(
                    chapterContent,
                    ReaderSettings.Font.FIRST,
                    MaterialTheme.colors.onBackground,
                    Modifier.fillMaxWidth(),
                    15
                )
                spacerHeight(ButtonSpacing)
                // The button sends Close, not Dismiss, so it goes to the view model instead of
                // leaving the screen. Remembering the lambda keeps PrimaryButton's onClick stable.
                val onClick = remember(onAction) { { onAction(RecommendedBookAction.Close) } }
                PrimaryButton(
                    text = stringResource(R.string.arc_reader_open_text_hint),
                    onClick = onClick,
                    modifier = Modifier
                        .widthIn(max = ButtonMaxWidth)
                        .fillMaxWidth()
                )
            }
        }
        if (similarBooks != null) {
            spacerHeight(ContentSpacing)
            // A tapped book becomes OpenBook carrying its id, so the view model decides what
            // opening it means. Keying remember on onAction keeps this click lambda the same
            // across recompositions.
            BooksSectionWithTitle(
                title = stringResource(R.string.arc_similar_books),
                books = similarBooks,
                onBookClick = remember(onAction) {
                    { book: BookExtended -> onAction(RecommendedBookAction.OpenBook(book.id)) }
                },
                null,
                screenHorizontalPadding(),
            )
        }
        // Adds space after the last section at the bottom of the scroll.
        spacerHeight(ContentSpacing)
    }
}
