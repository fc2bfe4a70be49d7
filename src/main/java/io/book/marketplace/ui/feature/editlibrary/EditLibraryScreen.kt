/*
 * Renders a Jetpack Compose screen where the user selects books from a library and confirms an
 * action on that selection. Three EditLibraryScreen overloads are layered. The first gets the view
 * model through Hilt. The second collects the view model's state flow and routes actions. The
 * third is a stateless renderer driven only by an EditLibraryState and an action callback. Back
 * actions go straight to onBackPressed and never reach the view model, and a true closeScreen flag
 * in state also calls that callback. Tapping a grid item dispatches ToggleBook for that item, and
 * the bottom bar dispatches Confirm.
 */
package io.book.marketplace.ui.feature.editlibrary

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import cover.CoverSize
import io.book.marketplace.ui.common.ExecutionMode
import io.book.marketplace.ui.feature.library.gridColumnCount
import io.book.marketplace.ui.uikit.BookCover
import io.book.marketplace.ui.uikit.CircularProgress
import io.book.marketplace.ui.uikit.EmptyViewWithRetry
import io.book.marketplace.ui.uikit.LinearProgress
import io.book.marketplace.ui.uikit.AppBarWithBack
import io.book.marketplace.ui.uikit.showPlaceholderDialog
import io.book.marketplace.utils.ui.primaryContentColor
import app.reader.theme.SpacingTokens
import percent.PercentRange

@Composable
fun EditLibraryScreen(
    onBackPressed: () -> Unit
) {
    // hiltViewModel scopes the instance to the current ViewModelStoreOwner, so recompositions
    // reuse the same view model instead of creating a new one.
    val viewModel = hiltViewModel<EditLibraryViewModel>()
    EditLibraryScreen(
        viewModel = viewModel,
        onBackPressed = onBackPressed
    )
}

@Composable
fun EditLibraryScreen(
    viewModel: EditLibraryViewModel,
    onBackPressed: () -> Unit
) {
    // collectAsState recomposes this function each time the view model emits a new state, and the
    // delegate always reads the latest value.
    val state by viewModel.stateFlow.collectAsState()
    // Keying the effect on closeScreen restarts it only when the flag changes, so onBackPressed
    // runs once per switch to true rather than on every recomposition.
    LaunchedEffect(key1 = state.closeScreen) {
        if (state.closeScreen) {
            onBackPressed()
        }
    }
    EditLibraryScreen(
        state = state,
        actioner = { action ->
            if (action is EditLibraryAction.Back) {
                onBackPressed()
            } else {
                viewModel.dispatch(action)
            }
        }
    )
}

@Composable
fun EditLibraryScreen(state: EditLibraryState, actioner: (EditLibraryAction) -> Unit) {
    // Scaffold passes paddingValues for the top bar, and the Box below applies them so the body is
    // not drawn under the bar.
    Scaffold(
        topBar = {
            AppBarWithBack(
                stringResource(2131886340),
                { actioner(EditLibraryAction.Back) }
            )
        }
    ) { paddingValues ->
        Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            // The order of the branches matters. An error wins over NON_BLOCKING, and BLOCKING
            // falls through to the content so the list stays visible under the dialog.
            when {
                state.isError -> {
                    EmptyViewWithRetry(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .fillMaxWidth()
                            .padding(horizontal = SpacingTokens.contentHorizontalPadding),
                        onRetryClick = { actioner(EditLibraryAction.Retry) }
                    )
                }

                state.loading == ExecutionMode.NON_BLOCKING -> {
                    CircularProgress(modifier = Modifier.align(Alignment.Center))
                }

                else -> {
                    EditLibraryContent(
                        state = state,
                        actioner = actioner
                    )
                }
            }
        }

        // This check sits outside the when, so a BLOCKING dialog can appear over whichever branch
        // is shown.
        if (state.loading == ExecutionMode.BLOCKING) {
            showPlaceholderDialog()
        }
    }
}

@Composable
fun EditLibraryContent(
    state: EditLibraryState,
    actioner: (EditLibraryAction) -> Unit
) {
    Column(modifier = Modifier.fillMaxSize()) {
        CompositionLocalProvider(LocalContentColor provides primaryContentColor()) {
            val books = state.books
            // When books is null the grid Box is skipped, and the bottom bar is then the Column's
            // only child, drawn at its top.
            if (books != null) {
                // weight(1f, fill = true) gives the grid all the height left after the bottom bar,
                // which keeps the bar pinned to the bottom of the Column.
                Box(modifier = Modifier.weight(weight = 1f, fill = true)) {
                    val gridState = rememberLazyGridState()
                    // Fixed cells split the available width evenly into gridColumnCount() columns.
                    val columns = GridCells.Fixed(gridColumnCount())

                    val verticalPadding = SpacingTokens.gridVerticalPadding
                    val spacing = SpacingTokens.gridSpacing
                    // The selection mark is offset inside each item, so the grid's sides shrink by that offset
                    val horizontalPaddings = spacing - SpacingTokens.selectionOffset
                    val contentPadding = PaddingValues(
                        start = horizontalPaddings,
                        top = verticalPadding,
                        end = horizontalPaddings,
                        bottom = verticalPadding
                    )

                    LazyVerticalGrid(
                        columns = columns,
                        state = gridState,
                        contentPadding = contentPadding,
                        verticalArrangement = Arrangement.spacedBy(spacing)
                    ) {
                        // No key lambda is given, so items are identified by position. Each tap
                        // sends ToggleBook with that item's LibraryBookSelection.
                        items(items = books) { book ->
                            EditLibraryItem(
                                book = book,
                                onClick = { actioner(EditLibraryAction.ToggleBook(book)) },
                                modifier = Modifier
                            )
                        }
                    }
                }
            }
            Surface(
                modifier = Modifier.fillMaxWidth(),
                elevation = AppBarDefaults.BottomAppBarElevation
            ) {
                // Confirm carries no book list, so the action applies to whatever selection the
                // view model's state holds at that moment.
                IconButton(onClick = { actioner(EditLibraryAction.Confirm) }) {
                    Icon(imageVector = Icons.Default.Delete, contentDescription = null)
                }
            }
        }
    }
}

@Composable
fun EditLibraryItem(
    book: LibraryBookSelection,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // The outer Box stacks its children. SelectionMark is declared after the Column, so it is
    // drawn above the cover at its top-end corner.
    Box(modifier = modifier) {
        Column(
            modifier = Modifier.clickable(onClick = onClick)
        ) {
            // aspectRatio(0.7f) sets the height to width divided by 0.7, so a cover 105dp wide is
            // 150dp tall.
            BookCover(
                book.book.coverUrl,
                CoverSize.MEDIUM,
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(0.7f)
            )
            Box(modifier = Modifier) {

                val info = book.book

                // The progress bar appears only for a positive progress value; zero or below hides
                // it, and the title then sits directly under the cover.
                if (info.progress > 0F) {
                    LinearProgress(
                        progress = PercentRange(info.progress),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 4.dp)
                    )
                }
                // maxLines = 2 with an ellipsis keeps long titles to the same height limit in
                // every cell.
                Text(
                    modifier = Modifier.padding(top = 10.dp),
                    text = info.title,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.caption
                )
            }
        }
        // The mark receives the same onClick as the item, so tapping either the cover or the mark
        // toggles the same book. Where the two overlap, the mark's own clickable takes the tap.
        SelectionMark(
            selected = book.selected,
            onClick = onClick,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = SpacingTokens.selectionOffset, end = SpacingTokens.selectionEndPadding)
        )
    }
}


@Composable
fun SelectionMark(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // Because size(20.dp) comes before clickable, the touch target is only the 20dp circle. Any
    // padding passed in by the caller lies outside it.
    Surface(
        modifier = modifier
            .size(20.dp)
            .clickable(onClick = onClick),
        shape = CircleShape,
        color = Color.White,
        border = BorderStroke(SpacingTokens.selectionBorderWidth, MaterialTheme.colors.primary)
    ) {
        // An unselected book shows an empty white circle with the primary-colour border, and a
        // selected book adds the check icon inside that circle.
        if (selected) {
            Icon(imageVector = Icons.Default.Check, contentDescription = null)
        }
    }
}
