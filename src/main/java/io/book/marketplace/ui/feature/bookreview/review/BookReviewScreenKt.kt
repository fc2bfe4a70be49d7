/*
 * Renders the book review flow and connects it to BookReviewViewModel. The public entry point gets
 * the view model from Hilt. The internal overload collects its state, forwards web-link events to
 * openWebLink and reports the final result to the caller once. The private overload chooses the
 * screen from state flags: the BookReviewIntroScreen branch, the finish content, or the editing
 * scaffold with its optional exit dialog on top. Every user input becomes a ReviewAction passed to
 * submitAction, so the review text, rating and flags live only in the view model's state.
 */
package io.book.marketplace.ui.feature.bookreview.review

import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import cover.CoverStyle
import io.book.marketplace.ui.uikit.Spacing
import io.book.marketplace.R
import io.book.marketplace.domain.feature.book.model.Book
import io.book.marketplace.ui.feature.ratebook.ratingStars
import io.book.marketplace.ui.uikit.AppBar
import io.book.marketplace.ui.uikit.EmptyViewWithRetry
import io.book.marketplace.ui.uikit.BookCover
import io.book.marketplace.ui.uikit.CircularProgress
import io.book.marketplace.ui.uikit.spacerWidth
import io.book.marketplace.ui.uikit.ButtonKit.PrimaryButton
import io.book.marketplace.ui.uikit.UiTokens
import io.book.marketplace.ui.uikit.spacerHeight
import io.book.marketplace.utils.ui.eventHandler
import app.bookreview.ui.BookReviewScreen as BookReviewIntroScreen
import app.review.ui.BookReviewContent

// ------------------------------
// Composables
// ------------------------------

@Composable
fun BookReviewScreen(
    closeScreenWithResult: (Boolean) -> Unit,
    openWebLink: (String) -> Unit,
) {
    // hiltViewModel resolves the view model from the nearest ViewModelStoreOwner, so
    // recompositions reuse the same instance.
    BookReviewScreen(
        viewModel = hiltViewModel<BookReviewViewModel>(),
        closeScreenWithResult = closeScreenWithResult,
        openWebLink = openWebLink,
    )
}

@Composable
internal fun BookReviewScreen(
    viewModel: BookReviewViewModel,
    closeScreenWithResult: (Boolean) -> Unit,
    openWebLink: (String) -> Unit,
) {
    // collectAsState recomposes this tree on each new state emitted by stateFlow.
    val state by viewModel.stateFlow.collectAsState()
    // The safe cast yields null when the context is not a ComponentActivity; sharing then does
    // nothing.
    val activity = LocalContext.current as? ComponentActivity
    // Web links come through the view model's openWebLinkEvents stream rather than through state,
    // and are handed to openWebLink.
    eventHandler(viewModel.openWebLinkEvents, openWebLink)
    // Once the screen has a result, hand it back to the caller
    state.closeScreenWithResult?.let { isSuccess ->
        LaunchedEffect(isSuccess) { closeScreenWithResult(isSuccess) }
    }
    // The activity is passed as a provider lambda, so the private overload only reads it when
    // share is clicked.
    BookReviewScreen(
        state = state,
        activityProvider = { activity },
        onAction = viewModel::submitAction,
    )
}

@Composable
private fun BookReviewScreen(
    state: BookReviewState,
    activityProvider: () -> ComponentActivity?,
    onAction: (ReviewAction) -> Unit,
) {
    // System back is intercepted in every branch and turned into ReviewAction.Back, so the view
    // model decides whether to leave or show the exit dialog.
    BackHandler { onAction(ReviewAction.Back) }
    when {
        // The branches are checked in order: if showInto and showFinish are both true, the
        // BookReviewIntroScreen branch wins; with neither set, the editing scaffold is shown.
        state.showInto ->
            BookReviewIntroScreen(
                type = state.reviewType,
                closeScreen = { onAction(ReviewAction.Cancel) },
                openReview = { onAction(ReviewAction.Edit) },
            )
        // viewOnWeb dispatches Save. Share dispatches RequestActivity only when an activity is
        // available.
        state.showFinish ->
            BookReviewContent.BookReviewScreen(
                reviewType = state.reviewType,
                closeScreen = { onAction(ReviewAction.Cancel) },
                shareReview = { activityProvider()?.let { onAction(ReviewAction.RequestActivity(it)) } },
                viewOnWeb = { onAction(ReviewAction.Save) },
            )
        else -> BookReviewScaffold(state, onAction)
    }
    // The dialog is composed after the when block, so it overlays whichever branch is showing.
    if (state.showExitDialog) { BookReviewFooter(onAction) }
}

@Composable
private fun BookReviewScaffold(
    state: BookReviewState,
    onAction: (ReviewAction) -> Unit,
) {
    Scaffold(
        topBar = {
            AppBar(title = stringResource(2131886730)) {
                // The close icon sends the same Back action as the system back button, so both
                // paths behave alike.
                IconButton(onClick = { onAction(ReviewAction.Back) }) {
                    Icon(Icons.Default.Close, contentDescription = null)
                }
            }
        },
    ) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues).fillMaxSize()) {
            // isLoading is tested before isError, so a state with both set shows only the spinner.
            when {
                state.isLoading -> CircularProgress(modifier = Modifier.align(Alignment.Center))
                state.isError ->
                    EmptyViewWithRetry(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .fillMaxWidth()
                            .padding(horizontal = Spacing.extraLarge),
                        onRetryClick = { onAction(ReviewAction.Refresh) },
                    )
                else -> BookReviewSections(state, onAction)
            }
        }
    }
}

@Composable
private fun BookReviewSections(
    state: BookReviewState,
    onAction: (ReviewAction) -> Unit,
) {
    Column {
        // weight(1f) gives the scrolling area the height left over, which keeps the post button
        // pinned below it.
        Box(modifier = Modifier.weight(1f)) {
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .fillMaxWidth()
                    .padding(horizontal = Spacing.medium),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                spacerHeight(Spacing.medium)

                // Book summary
                state.book?.let { BookSummary(it) }

                spacerHeight(Spacing.medium)

                // Rating stars
                RatingSection(
                    selectedRating = state.selectedRating,
                    onAction = onAction,
                )

                spacerHeight(Spacing.medium)

                // Review text input
                BookReviewSurface(
                    state = state,
                    onAction = onAction,
                )

                spacerHeight(Spacing.medium)
            }
        }

        // Post button
        Surface(modifier = Modifier.fillMaxWidth(), elevation = 4.dp) {
            // The button is labelled with the next string but dispatches Submit. It is clickable
            // only while isPostReviewAvailable is true.
            PrimaryButton(
                text = stringResource(R.string.next),
                onClick = { onAction(ReviewAction.Submit) },
                modifier = Modifier
                    .defaultMinSize(minHeight = UiTokens.buttonHeight)
                    .fillMaxWidth()
                    .padding(Spacing.medium),
                enabled = state.isPostReviewAvailable,
            )
        }
    }
}

@Composable
private fun BookReviewSurface(
    state: BookReviewState,
    onAction: (ReviewAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    Card(
        modifier = modifier.defaultMinSize(minHeight = UiTokens.tileSizeDefault).fillMaxWidth(),
        shape = MaterialTheme.shapes.large,
    ) {
        // A null reviewText is shown as an empty field, which lets the placeholder appear.
        ReviewTextField(
            text = state.reviewText.orEmpty(),
            onAction = onAction,
        )
    }
}

@Composable
fun ReviewTextField(
    text: String,
    onAction: (ReviewAction) -> Unit,
) {
    val keyboardOptions = KeyboardOptions.Default.copy(
        capitalization = KeyboardCapitalization.Sentences,
        keyboardType = KeyboardType.Text,
        imeAction = ImeAction.Done,
    )
    val colors = TextFieldDefaults.textFieldColors(backgroundColor = MaterialTheme.colors.primaryVariant)
    // The field is controlled: it shows only state text, and each edit dispatches TextChanged. The
    // typed text appears only after the view model emits a new reviewText.
    TextField(
        value = text,
        onValueChange = { onAction(ReviewAction.TextChanged(it)) },
        modifier = Modifier.fillMaxWidth(),
        placeholder = { Text(stringResource(R.string.imporesum)) },
        keyboardOptions = keyboardOptions,
        maxLines = 7,
        minLines = 7,
        colors = colors,
    )
}

@Composable
private fun RatingSection(
    selectedRating: Int?,
    onAction: (ReviewAction) -> Unit,
) {
    Card(
        modifier = Modifier.defaultMinSize(minHeight = UiTokens.tileSizeDefault).fillMaxWidth(),
        shape = MaterialTheme.shapes.large,
    ) {
        Column(
            modifier = Modifier.padding(horizontal = Spacing.large, vertical = Spacing.small),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.rate_this_book),
                style = MaterialTheme.typography.h6,
            )
            spacerHeight(Spacing.small)
            // selectedRating is passed through unchanged, null included; each star pick dispatches
            // RatingSelected with the chosen value.
            ratingStars(
                rating = selectedRating,
                onSelected = { onAction(ReviewAction.RatingSelected(it)) },
            )
        }
    }
}

@Composable
private fun BookReviewFooter(onAction: (ReviewAction) -> Unit) {
    // The empty onDismissRequest ignores outside taps and back presses, so the dialog closes only
    // through its two buttons.
    AlertDialog(
        onDismissRequest = {},
        buttons = {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = Spacing.medium),
                horizontalArrangement = Arrangement.End,
            ) {
                // Stay dispatches Clear, which is expected to drop the showExitDialog flag in the
                // view model.
                TextButton(onClick = { onAction(ReviewAction.Clear) }) {
                    Text("Stay")
                }
                spacerWidth(Spacing.medium)
                // Exit dispatches Cancel, the same action the intro and finish screens use to
                // close.
                TextButton(onClick = { onAction(ReviewAction.Cancel) }) {
                    Text("Exit")
                }
            }
        },
        title = { Text("Leave without posting?") },
        text = { Text("Your review has not been posted yet.") },
    )
}

@Composable
fun BookSummary(book: Book) {
    Card(
        modifier = Modifier.defaultMinSize(minHeight = UiTokens.tileSizeDefault).fillMaxWidth(),
        shape = MaterialTheme.shapes.large,
    ) {
        Row(
            modifier = Modifier.padding(Spacing.medium),
            horizontalArrangement = Arrangement.spacedBy(Spacing.medium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Cover keeps a 3:4 aspect ratio
            val coverWidth = 36.dp
            // The height is derived from the width: 36.dp * 4 = 144.dp, divided by 3 gives 48.dp,
            // so the cover box is 36 by 48.
            BookCover(
                book.coverUrl,
                CoverStyle.Small,
                Modifier.size(DpSize(coverWidth, coverWidth * 4 / 3)),
                cornerRadius = 0,
            )
            // Long titles are cut to one line ending in an ellipsis so the card keeps its height.
            Text(
                text = book.title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.button,
            )
        }
    }
}
