/*
 * Builds the comment report screen in Compose. ReportEntry gets a Hilt ReportViewModel from the
 * current ViewModelStoreOwner. The stateful ReportScreen collects the view model's state and
 * forwards every ReportAction to viewModel.handle, along with the close and community-rules
 * callbacks. The stateless ReportScreen shows a spinner or the form based on isLoading. The form
 * shows one clickable card per ReportReason and a submit button pinned at the bottom. Each card
 * sends ReasonSelectedAction and the button sends SubmitAction.
 */
package io.book.marketplace.ui.feature.comments.report

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import io.book.marketplace.ui.uikit.Spacing
import io.book.marketplace.R
import io.book.marketplace.domain.feature.comments.model.ReportReason
import io.book.marketplace.ui.feature.comments.report.ReportAction
import io.book.marketplace.ui.feature.comments.report.ReportReasonRow
import io.book.marketplace.ui.feature.comments.report.ReportState
import io.book.marketplace.ui.feature.comments.report.ReportViewModel
import io.book.marketplace.ui.navigation.SupportMenuAction
import io.book.marketplace.ui.uikit.ButtonKit.BackButton
import io.book.marketplace.ui.uikit.CircularProgress
import io.book.marketplace.ui.uikit.InfoDialog
import io.book.marketplace.ui.uikit.PrimaryButton
import io.book.marketplace.ui.uikit.UiTokens
import io.book.marketplace.ui.uikit.spacerHeight

/**
 * Tapping anywhere on the card selects this reason. The same onSelect callback and the current
 * selection also go to ReportReasonRow, so the row's own controls can send actions too.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ReportReasonButton(
    reason: ReportReason,
    selectedReason: ReportReason,
    onSelect: (ReportAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // The Card overload that takes onClick is experimental in Material, which is why the opt-in
    // sits on this function.
    Card(
        onClick = { onSelect(ReportAction.ReasonSelectedAction(reason)) },
        modifier = modifier,
        shape = MaterialTheme.shapes.large
    ) {
        ReportReasonRow(reason, selectedReason, onSelect)
    }
}

@Composable
@Suppress("ModifierMissing")
private fun ReportScreen(state: ReportState, onAction: (ReportAction) -> Unit) {
    if (state.showErrorDialog) {
        // The dialog stays up until the state clears showErrorDialog in response to DismissAction.
        InfoDialog({ onAction(ReportAction.DismissAction) })
    }
    Surface(color = MaterialTheme.colors.background) {
        // content sits below the top app bar, which is drawn over it
        Box(
            modifier = Modifier.Companion.fillMaxSize().padding(
                top = UiTokens.padding
            )
        ) {
            // While loading, ReportForm leaves composition and its remembered scroll state is
            // dropped. When the form returns, it starts scrolled to the top.
            if (state.isLoading) {
                CircularProgress(
                    modifier = Modifier.Companion.align(Alignment.Companion.Center)
                )
            } else {
                ReportForm(state, onAction)
            }
        }
        // The info icon sends ConfirmAction, not a rules action. Its contentDescription is null,
        // so accessibility services get no label for it.
        TopAppBar(
            title = { Text(text = stringResource(R.string.report_title)) },
            navigationIcon = {
                BackButton({ onAction(ReportAction.CloseAction) }, Color.Transparent)
            },
            actions = {
                IconButton(onClick = { onAction(ReportAction.ConfirmAction) }) {
                    Icon(Icons.Outlined.Info, contentDescription = null)
                }
            },
            backgroundColor = MaterialTheme.colors.surface
        )
    }
}

@Composable
private fun ReportScreen(
    viewModel: ReportViewModel,
    onClose: () -> Unit,
    openCommunityRules: SupportMenuAction
) {
    // Any new emission from stateFlow recomposes this screen and everything below it with the new
    // ReportState.
    val state by viewModel.stateFlow.collectAsState()

    // react to one-shot close request
    LaunchedEffect(state.closeScreen) {
        // Because the effect is keyed on the value, onClose runs again only after it changes.
        if (state.closeScreen) onClose()
    }

    // handle gets the navigation callbacks along with each action. This lets the view model open
    // the community rules or close the screen directly, separate from the closeScreen flag.
    ReportScreen(state, { action ->
        viewModel.handle(action, openCommunityRules, onClose)
    })
}

@Composable
fun ReportEntry(onBackPressed: () -> Unit, openCommunityRules: SupportMenuAction) {
    val owner = LocalViewModelStoreOwner.current

    // If no owner is provided, this throws IllegalStateException with the message below instead of
    // failing inside hiltViewModel.
    checkNotNull(owner) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }

    // The view model is scoped to this owner, so the same instance and its state last across
    // recompositions for as long as the owner lives.
    val viewModel = hiltViewModel<ReportViewModel>(owner)

    ReportScreen(viewModel, onBackPressed, openCommunityRules)
}

@Composable
private fun ReportForm(state: ReportState, onAction: (ReportAction) -> Unit) {
    Column(modifier = Modifier.Companion.fillMaxWidth()) {
        // weight(1f) gives the scrolling area all the height left over. The submit surface
        // therefore stays at the bottom however many reasons there are.
        Box(modifier = Modifier.Companion.fillMaxWidth().weight(1f)) {
            Column(
                modifier = Modifier.Companion
                    .verticalScroll(rememberScrollState())
                    .fillMaxWidth()
                    .padding(horizontal = Spacing.medium)
            ) {
                spacerHeight(Spacing.large)
                Text(
                    text = stringResource(R.string.why_are_you_reporting_this),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.subtitle1
                )
                spacerHeight(Spacing.small)

                // Container for reasons
                ReportReason.values().forEach { reason ->
                    spacerHeight(Spacing.medium)
                    ReportReasonButton(reason, state.selectedReason, onAction)
                }
                spacerHeight(Spacing.large)
            }
        }

        // The 4.dp elevation casts a shadow that sets the fixed submit area apart from content
        // scrolling beneath it.
        Surface(modifier = Modifier.Companion.fillMaxWidth(), elevation = 4.dp) {
            PrimaryButton(
                text = stringResource(R.string.submit_report),
                onClick = {
                    onAction(ReportAction.SubmitAction)
                },
                modifier = Modifier.Companion.padding(Spacing.medium)
            )
        }
    }
}
