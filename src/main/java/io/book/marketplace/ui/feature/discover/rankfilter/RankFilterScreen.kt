/*
 * Shows the rank filter screen. A Hilt-provided RankFilterViewModel exposes a state flow, which is
 * collected into RankFilterUiState and drawn by RankFilterScreen. Each user action (back, reset,
 * sort chip, tag chip, apply) becomes a RankFilterEvent and is passed to viewModel.onEvent
 * together with the close callback, so the view model decides when the screen is left. Until the
 * state is Content, only a centred progress indicator is shown. The content part also watches
 * closeScreen and sends Dismissed when it turns true, which goes back through the same event path.
 */
package io.book.marketplace.ui.feature.discover.rankfilter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import io.book.marketplace.R
import io.book.marketplace.ui.uikit.CircularProgress
import io.book.marketplace.ui.uikit.SelectableChip
import io.book.marketplace.ui.uikit.PrimaryButton
import io.book.marketplace.ui.uikit.TitledSection
import io.book.marketplace.ui.uikit.UiTokens
import io.book.marketplace.ui.uikit.spacerHeight
import app.reader.theme.Dimens

@Composable
fun RankFilterRoute(
    onBackPressed: () -> Unit
) {
    // hiltViewModel takes the instance from the nearest ViewModelStoreOwner, so the same view
    // model and its state outlive recompositions of this route.
    val viewModel: RankFilterViewModel = hiltViewModel()
    RankFilterViewModelScreen(viewModel, onBackPressed)
}

@Composable
fun RankFilterViewModelScreen(viewModel: RankFilterViewModel, onClose: () -> Unit) {
    val uiState by viewModel.uiStateFlow.collectAsState()
    // Keying remember on viewModel and onClose keeps one stable lambda across recompositions and
    // rebuilds it only when either changes, so children receiving onEvent are not handed a new
    // function on every state emission.
    val onEvent = remember(viewModel, onClose) { { event: RankFilterEvent ->
        viewModel.onEvent(event, onClose)
    } }
    RankFilterScreen(uiState, onEvent)
}

@Composable
fun RankFilterScreen(uiState: RankFilterUiState, onEvent: (RankFilterEvent) -> Unit) {
    Scaffold(
        backgroundColor = MaterialTheme.colors.background,
        topBar = {
            TopAppBar(
                title = { Text(text = stringResource(R.string.screen_rank_filter_title)) },
                navigationIcon = {
                    IconButton(onClick = { onEvent(RankFilterEvent.Dismissed) }) {
                        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    TextButton(onClick = { onEvent(RankFilterEvent.ResetRequested) }) {
                        Text(text = stringResource(R.string.screen_filter_reset_title))
                    }
                },
                backgroundColor = MaterialTheme.colors.surface,
            )
        },
    ) { paddings ->
        Box(modifier = Modifier
            .padding(paddings)
            .fillMaxSize()) {
            // Every state other than Content, whatever its kind, falls through to the centred
            // spinner.
            when(uiState) {
                is RankFilterUiState.Content -> RankFilterScreenContent(uiState, actioner = onEvent)
                else -> CircularProgress(modifier = Modifier.align(Alignment.Center))
            }
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun RankFilterScreenContent(content: RankFilterUiState.Content, actioner: (RankFilterEvent) -> Unit) {
    // Leaves the screen once the state asks for it
    LaunchedEffect(content.closeScreen) {
        // The effect restarts only when closeScreen changes value, so a switch from false to true
        // sends Dismissed once, while further recompositions with true send nothing more unless
        // the content leaves and re-enters composition.
        if(content.closeScreen) actioner(RankFilterEvent.Dismissed)
    }
    Column(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxWidth()
                .padding(horizontal = Dimens.spacingMedium, vertical = Dimens.spacingLarge)
                .weight(1f)
        ) {
            TitledSection(title = stringResource(id = R.string.screen_rank_filter_sort_title))
            spacerHeight(Dimens.spacingMedium)
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(Dimens.spacingSmall),
                verticalArrangement = Arrangement.spacedBy(Dimens.spacingSmall),
            ) {
                // Each sort option becomes one chip whose selection mirrors checked, and a click
                // reports only the option's id.
                content.sortOptions.forEach { x ->
                    SelectableChip(
                        title = stringResource(x.value.titleRes),
                        selected = x.checked,
                        onClick = { actioner(RankFilterEvent.SortChanged(x.value.id)) },
                        badgeCount = x.value.iconRes,
                        textStyle = MaterialTheme.typography.body2,
                    )
                }
            }
            spacerHeight(Dimens.spacingLarge)
            TitledSection(title = stringResource(id = R.string.screen_filter_tags_title))
            spacerHeight(Dimens.spacingMedium)
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(Dimens.spacingSmall),
                verticalArrangement = Arrangement.spacedBy(Dimens.spacingSmall),
            ) {
                // Unlike sort options, a tag click hands over the whole tag value, and selection
                // again follows checked.
                content.tags.forEach { item ->
                    SelectableChip(
                        title = item.value.title,
                        selected = item.checked,
                        onClick = { actioner(RankFilterEvent.TagSelected(item.value)) },
                        textStyle = MaterialTheme.typography.body2,
                    )
                }
            }
        }
        // Placed outside the scrolling column, so it stays visible however long the chip lists
        // grow.
        PrimaryButton(
            text = stringResource(R.string.screen_filter_button_title),
            onClick = { actioner(RankFilterEvent.ApplyRequested) },
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(Dimens.spacingMedium)
                .defaultMinSize(minHeight = UiTokens.buttonHeight)
                .fillMaxWidth(),
        )
    }
}
