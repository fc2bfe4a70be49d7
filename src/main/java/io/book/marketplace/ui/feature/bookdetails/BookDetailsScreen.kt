/*
 * Shows one book's details page and wires it to navigation. BookDetailsScreen only obtains the
 * view model and hands it, with the callbacks, to BookDetailsRoute. The route starts loading,
 * forwards each one-shot flow of the view model to its callback, and sends every user action
 * through a BookDetailsActionHandler built from a rating sheet state and a remembered rating. The
 * list shows the preview and a spinner until the full details of the current page arrive, then
 * builds its rows from that page. A rating bottom sheet lies over the scaffold, and closing it
 * with a rating leads to an in-app review request.
 */
package io.book.marketplace.ui.feature.bookdetails

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.reader.theme.SpacingTokens
import cover.CoverSize
import io.book.marketplace.R
import io.book.marketplace.base.model.Loadable
import io.book.marketplace.base.model.getOrNull
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.book.model.Book
import io.book.marketplace.domain.feature.book.model.BookDetails
import io.book.marketplace.domain.feature.book.model.BookExtended
import io.book.marketplace.domain.feature.booktag.model.BookTag
import io.book.marketplace.domain.feature.donation.model.LastDonations
import io.book.marketplace.manager.InAppReviewManager
import io.book.marketplace.ui.feature.bookreport.BookReportArgs
import io.book.marketplace.ui.feature.ratebook.RateBookBottomSheet
import io.book.marketplace.ui.uikit.BookCover
import io.book.marketplace.ui.uikit.CircularProgress
import io.book.marketplace.ui.uikit.PrimaryButton
import kotlinx.coroutines.launch

/**
 * The book details route: the view model's one-shot requests become the navigation callbacks, and
 * a submitted rating opens the Play in-app review.
 */
@Composable
fun BookDetailsScreen(
    onNavigateBack: () -> Unit,
    onReaderClick: (BookId, Boolean) -> Unit,
    onBookClick: (Book) -> Unit,
    onTagClick: (BookTag) -> Unit,
    onDonateClick: (BookId) -> Unit,
    onReportClick: (BookReportArgs) -> Unit,
    onAuthorClick: (UserId) -> Unit,
) {
    // The route takes the view model as a parameter; only this entry point obtains it from Hilt.
    val viewModel = hiltViewModel<BookDetailsViewModel>()
    BookDetailsRoute(
        viewModel, onNavigateBack, onReaderClick, onBookClick, onTagClick, onDonateClick, onReportClick,
        onAuthorClick,
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun BookDetailsRoute(
    viewModel: BookDetailsViewModel,
    onNavigateBack: () -> Unit,
    onReaderClick: (BookId, Boolean) -> Unit,
    onBookClick: (Book) -> Unit,
    onTagClick: (BookTag) -> Unit,
    onDonateClick: (BookId) -> Unit,
    onReportClick: (BookReportArgs) -> Unit,
    onAuthorClick: (UserId) -> Unit,
) {
    val state by viewModel.stateFlow.collectAsState()
    // Keyed on the view model, each effect here starts once per view-model instance and is
    // cancelled when the route leaves composition. LoadAction is therefore sent once per instance.
    LaunchedEffect(viewModel) { viewModel.onAction(BookDetailsAction.LoadAction) }
    // Each collector runs only while the route is composed. playFlow items are split into the book
    // id and the audio flag that the reader callback takes.
    LaunchedEffect(viewModel) { viewModel.playFlow.collect { onReaderClick(it.bookId, it.openAudio) } }
    LaunchedEffect(viewModel) { viewModel.bookClickFlow.collect(onBookClick) }
    LaunchedEffect(viewModel) { viewModel.tagClickEvents.events.collect(onTagClick) }
    LaunchedEffect(viewModel) { viewModel.donateFlow.collect(onDonateClick) }
    LaunchedEffect(viewModel) { viewModel.reportFlow.collect(onReportClick) }
    LaunchedEffect(viewModel) { viewModel.authorClickFlow.collect(onAuthorClick) }

    val context = LocalContext.current
    // The safe cast leaves activity null when the context is not a ComponentActivity. In that case
    // the share icon is not shown and no review is requested.
    val activity = context as? ComponentActivity
    val scope = rememberCoroutineScope()
    // The rating sheet starts hidden and is owned here, shared by the handler and the sheet
    // composable.
    val rateBookSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // The rating holder survives recomposition and is handed to the action handler, starting as
    // null.
    val rating = remember { mutableStateOf<Int?>(null) }
    // The review manager is created once for this composition, from the application context.
    val reviewManager = remember { InAppReviewManager(context.applicationContext as Application) }
    // The handler is rebuilt only when the view model or the sheet state changes. Until then it
    // keeps the onNavigateBack and scope it captured.
    val onAction = remember(viewModel, rateBookSheetState) {
        BookDetailsActionHandler(onNavigateBack, scope, viewModel, rateBookSheetState, rating)
    }

    // The Box lets the rating sheet lie over the whole scaffold, top bar included.
    Box(modifier = Modifier.fillMaxSize()) {
        // The title comes from the current page's preview and is blank while there is none.
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(state.currentBooksDetailsState.bookPreview?.title.orEmpty(), maxLines = 1) },
                    navigationIcon = {
                        IconButton(onClick = { onAction(BookDetailsAction.BackAction) }) {
                            Icon(Icons.Default.ArrowBack, contentDescription = null)
                        }
                    },
                    actions = {
                        if (activity != null) {
                            // The share action carries the activity itself, which is why the icon
                            // is offered only when one was found.
                            IconButton(onClick = { onAction(BookDetailsAction.ActivityAction(activity)) }) {
                                Icon(Icons.Default.Share, contentDescription = stringResource(R.string.share_book))
                            }
                        }
                        IconButton(onClick = { onAction(BookDetailsAction.BuyAction) }) {
                            Icon(Icons.Default.Warning, contentDescription = stringResource(R.string.report_book_problem))
                        }
                    },
                )
            },
        ) { paddingValues ->
            BookDetailsContent(state, onAction, paddingValues)
        }
        // The sheet hands back the rating once it is submitted; the Play review follows it.
        RateBookBottomSheet(rateBookSheetState, state.currentBookId) { rated ->
            scope.launch {
                // Hiding the sheet suspends, so the review request in the same coroutine runs only
                // after it returns. The request is made only for a non-null rating with an
                // activity present.
                HideRateBookSheetCoroutine(rateBookSheetState)
                if (rated != null && activity != null) reviewManager.requestInAppReview(activity)
            }
        }
    }
}

@Composable
internal fun BookDetailsList(
    state: BookDetailsScreenState,
    onAction: (BookDetailsAction) -> Unit,
    modifier: Modifier,
) {
    // Every row reads from the current book's page. currentBooksDetailsState throws if no page has
    // currentBookId.
    val page = state.currentBooksDetailsState
    // details is null whenever fullBookDetails holds no value, and the list then takes the early
    // branch.
    val details = page.fullBookDetails.getOrNull()
    LazyColumn(modifier = modifier) {
        if (details == null) {
            // Until the details arrive, the cover and title the route carried are shown.
            page.bookPreview?.let { preview ->
                item { CoverHeader(preview.title, preview.coverUrl, null, onAction) }
            }
            // The spinner row is added whether or not a preview exists.
            item { CircularProgress(modifier = Modifier.fillMaxWidth()) }
            // Returning from the builder adds no further rows until the details exist.
            return@LazyColumn
        }
        val book = details.bookDetails.book
        // A Success userBookInfo on the page takes precedence. Any other state falls back to the
        // copy that came with the details, which may itself be null.
        val userBook = (page.userBookInfo as? Loadable.Success)?.value ?: details.userBookInfo
        item { CoverHeader(book.title, book.coverUrl, book.author.name, onAction) }
        // Comparing with true treats a null user book as neither started nor in the library, here
        // and in the next row.
        item { ReadButton(details.bookDetails, userBook?.isReadingStarted == true, onAction) }
        item { LibraryButton(userBook?.inLibrary == true, onAction) }
        item {
            TextButton(onClick = { onAction(BookDetailsAction.ShowSharePromptAction) }) {
                Text(stringResource(R.string.rate_this_book))
            }
        }
        item { DescriptionSection(book.description, Modifier.padding(horizontal = SpacingTokens.medium)) }
        // The tags row is left out entirely when the book has no tags.
        if (book.tags.isNotEmpty()) {
            item { BookTagsRow(book.tags, onAction) }
        }
        (page.firstLordaZa as? Loadable.Success)?.value?.let { preview ->
            item {
                // Shown only when firstLordaZa is Success with a non-null value. The content is
                // cut at eight lines.
                Column(modifier = Modifier.padding(SpacingTokens.medium)) {
                    Text(preview.chapterTitle, style = MaterialTheme.typography.subtitle1)
                    // chapterContent is shown through toString, so its type's string form is what
                    // appears.
                    Text(preview.chapterContent.toString(), maxLines = 8, style = MaterialTheme.typography.body2)
                }
            }
        }
        // The header counts every entry of chaptersMetadata, passed to the format string as text.
        item {
            Text(
                stringResource(R.string.chapters_count_msg, details.chaptersMetadata.size.toString()),
                modifier = Modifier.padding(horizontal = SpacingTokens.medium),
                style = MaterialTheme.typography.subtitle1,
            )
        }
        // Rows are keyed by chapter id value, and LazyColumn throws if two chapters share one.
        items(details.chaptersMetadata, key = { it.id.value }) { chapter ->
            Text(chapter.title, modifier = Modifier.padding(horizontal = SpacingTokens.medium, vertical = 4.dp))
        }
        // The donations row exists only when the page has donations.
        page.donations?.let { donations -> item { DonationsCard(donations, onAction) } }
        // Similar books appear only when the list is both non-null and non-empty.
        page.similarBooks?.takeIf { it.isNotEmpty() }?.let { books ->
            item { BooksSection(stringResource(R.string.derivative_books), books, onAction) }
        }
    }
}

@Composable
private fun CoverHeader(
    title: String,
    coverUrl: String,
    authorName: String?,
    onAction: (BookDetailsAction) -> Unit,
) {
    Row(modifier = Modifier.padding(SpacingTokens.medium), verticalAlignment = Alignment.CenterVertically) {
        // The cover is held at a fixed 96 dp width in both the preview and the loaded header.
        BookCover(coverUrl, CoverSize.MEDIUM, Modifier.width(96.dp))
        Column(modifier = Modifier.padding(start = SpacingTokens.medium)) {
            // Long titles are cut to a single ellipsized line.
            Text(title, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.h6)
            // Only the loaded header passes an author name; the preview header passes null and
            // shows no author line.
            if (authorName != null) {
                // The author line opens the author's profile.
                Text(authorName, modifier = Modifier.clickable { onAction(BookDetailsAction.ReadAction) })
            }
        }
    }
}

@Composable
internal fun ReadButton(
    details: BookDetails,
    isReadingStarted: Boolean,
    onAction: (BookDetailsAction) -> Unit,
    modifier: Modifier = Modifier.padding(horizontal = SpacingTokens.medium).fillMaxWidth(),
) {
    // One flag picks both the button kind sent with the action and the label, so the two always
    // match.
    val button = if (isReadingStarted) ReaderButton.CONTINUE_READING else ReaderButton.START_READING
    PrimaryButton(
        text = stringResource(if (isReadingStarted) R.string.continue_reading else R.string.start_reading),
        onClick = { onAction(BookDetailsAction.ReaderButtonAction(button)) },
        modifier = modifier,
    )
}

@Composable
private fun LibraryButton(
    inLibrary: Boolean,
    onAction: (BookDetailsAction) -> Unit,
) {
    // The action carries the wanted new state, the negation of the current one: a book in the
    // library sends false, any other sends true.
    OutlinedButton(
        onClick = { onAction(BookDetailsAction.FlagAction(!inLibrary)) },
        modifier = Modifier.padding(horizontal = SpacingTokens.medium).fillMaxWidth(),
    ) {
        Text(stringResource(if (inLibrary) R.string.in_library else R.string.add_to_library))
    }
}

@Composable
internal fun DescriptionSection(
    text: String,
    modifier: Modifier,
) {
    Text(text, modifier = modifier, style = MaterialTheme.typography.body2)
}

@Composable
internal fun BookTagsRow(
    tags: List<BookTag>,
    onTagClick: (BookDetailsAction) -> Unit,
) {
    LazyRow(horizontalArrangement = Arrangement.spacedBy(SpacingTokens.small)) {
        // For each index, BookTagItemContent is called with the whole tag list and the handler,
        // and its result is invoked with that index.
        items(tags.size) { index -> BookTagItemContent(tags, onTagClick)(index) }
    }
}

@Composable
internal fun DonationsCard(
    donations: LastDonations,
    onDonationsClick: (BookDetailsAction) -> Unit,
) {
    Row(modifier = Modifier.padding(SpacingTokens.medium), verticalAlignment = Alignment.CenterVertically) {
        // The label and the count are joined with a colon on one line, which takes the width left
        // by the button.
        Text("${stringResource(R.string.donations_label)}: ${donations.count}", modifier = Modifier.weight(1f))
        TextButton(onClick = { onDonationsClick(BookDetailsAction.CloseAction) }) {
            Text(stringResource(R.string.donation_button_text))
        }
    }
}

@Composable
internal fun BooksSection(
    title: String,
    books: List<BookExtended>,
    onAction: (BookDetailsAction) -> Unit,
) {
    Column(modifier = Modifier.padding(vertical = SpacingTokens.medium)) {
        Text(title, modifier = Modifier.padding(horizontal = SpacingTokens.medium), style = MaterialTheme.typography.subtitle1)
        LazyRow(horizontalArrangement = Arrangement.spacedBy(SpacingTokens.small)) {
            // Books are keyed by id value, and LazyRow throws if two books share one.
            items(books, key = { it.id.value }) { book ->
                Column(
                    modifier = Modifier
                        .width(96.dp)
                        .clickable { onAction(BookDetailsAction.BookExtendedAction(book)) },
                ) {
                    BookCover(book.coverUrl, CoverSize.MEDIUM, Modifier.fillMaxWidth())
                    // Titles wrap to at most two lines under the 96 dp cover.
                    Text(book.title, maxLines = 2, style = MaterialTheme.typography.caption)
                }
            }
        }
    }
}
