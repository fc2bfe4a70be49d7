/*
 * Lets the reader choose one of several chapter-unlock options and pay for it with coins.
 * BatchUnlockRoute collects the view model's state and turns each BatchUnlockIntent into one of
 * three things: a state change, a view-model call or a navigation callback. It also leaves the
 * screen once the state sets closeScreen. BatchUnlockScreen draws only from the state it is given.
 * It shows an error view, a spinner while the options are null, or the option list with a summary,
 * and adds a blocking dialog on top while an unlock runs. The confirm decision and the summary
 * read the same two fields: the balance and the selected option's price.
 */
package io.book.marketplace.ui.feature.batchunlock

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.reader.theme.SpacingTokens
import io.book.marketplace.R
import io.book.marketplace.domain.feature.chapter.model.ChaptersUnlockOption
import io.book.marketplace.ui.common.ExecutionMode
import io.book.marketplace.ui.uikit.ButtonKit
import io.book.marketplace.ui.uikit.CircularProgress
import io.book.marketplace.ui.uikit.EmptyViewWithRetry
import io.book.marketplace.ui.uikit.LoadingDialog
import io.book.marketplace.ui.uikit.UiTokens
import io.book.marketplace.ui.uikit.spacerHeight

/**
 * Unlocks several chapters at once with coins. With too few coins the button opens the
 * replenishment screen instead.
 */
@Composable
fun BatchUnlockRoute(
    onNavigateUp: () -> Unit,
    onReplenishmentClick: () -> Unit,
) {
    // hiltViewModel takes the view model from the current ViewModelStoreOwner, so the same
    // instance and its state outlive recomposition.
    val viewModel: BatchUnlockViewModel = hiltViewModel()
    // Each value emitted by stateFlow recomposes the route and the screen below it.
    val state by viewModel.stateFlow.collectAsState()
    // Keyed on closeScreen, the effect restarts only when the flag changes, and the check inside
    // keeps a false value from navigating.
    LaunchedEffect(state.closeScreen) {
        if (state.closeScreen) onNavigateUp()
    }
    BatchUnlockScreen(state) { intent ->
        when (intent) {
            is BatchUnlockIntent.UnlockOption -> viewModel.reduceState { copy(selectedOption = intent.option) }
            BatchUnlockIntent.Confirm -> {
                val option = state.selectedOption
                // The check uses the state captured in this composition, and a missing balance
                // counts as 0. With a balance of 120 and an option of 100 coins, 120 >= 100 holds
                // and the view model unlocks. With a null balance, 0 >= 100 fails and
                // replenishment opens instead.
                if (option != null && (state.balance ?: 0) >= option.coins) {
                    viewModel.unlockChapters(option)
                } else {
                    // Reached both when nothing is selected and when the balance is short.
                    onReplenishmentClick()
                }
            }
            // Retry only asks the view model to reload the option list shown after an error.
            BatchUnlockIntent.Retry -> viewModel.loadChaptersUnlockOptions()
            // Back, Cancel and Dismiss all leave through the same callback, without calling the
            // view model.
            BatchUnlockIntent.Back, BatchUnlockIntent.Cancel, BatchUnlockIntent.Dismiss -> onNavigateUp()
        }
    }
}

@Composable
fun BatchUnlockScreen(
    state: BatchUnlockState,
    onIntent: (BatchUnlockIntent) -> Unit,
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = stringResource(R.string.batch_unlock_title)) },
                actions = { ButtonKit.AccentLink(onClick = { onIntent(BatchUnlockIntent.Back) }) },
                backgroundColor = MaterialTheme.colors.surface
            )
        }
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            // chaptersUnlockOptions stays null until the options are loaded, and null selects the
            // spinner below.
            val options = state.chaptersUnlockOptions
            // isError is checked first, so an error shows the retry view even when options are
            // null or already loaded.
            when {
                state.isError -> EmptyViewWithRetry(
                    onRetryClick = { onIntent(BatchUnlockIntent.Retry) },
                    modifier = Modifier.align(Alignment.Center)
                )

                options == null -> CircularProgress(modifier = Modifier.align(Alignment.Center))

                else -> Column(
                    modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(R.string.batch_unlock_subtitle),
                        modifier = Modifier.padding(SpacingTokens.contentPadding)
                    )
                    // Rows are marked by reference equality with selectedOption, so a row counts
                    // as selected only while the state holds that very list instance.
                    options.forEach { option ->
                        UnlockOptionRow(option, option === state.selectedOption, onIntent)
                    }
                    // The summary sits below the last option inside the same scrolling column.
                    BatchUnlockSummary(state, onIntent)
                }
            }
            // The dialog is drawn over whichever branch above is showing, and only for BLOCKING;
            // any other mode adds nothing here.
            if (state.loading == ExecutionMode.BLOCKING) {
                LoadingDialog()
            }
        }
    }
}

@Composable
private fun UnlockOptionRow(
    option: ChaptersUnlockOption,
    selected: Boolean,
    onIntent: (BatchUnlockIntent) -> Unit,
) {
    // selectable makes the whole padded row the tap target and reports the row's selected state
    // for accessibility.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .selectable(selected = selected, onClick = { onIntent(BatchUnlockIntent.UnlockOption(option)) })
            .padding(SpacingTokens.contentPadding),
        horizontalArrangement = Arrangement.spacedBy(SpacingTokens.contentPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With onClick null the radio button only mirrors selected, and taps reach the row's
        // selectable handler instead.
        RadioButton(selected = selected, onClick = null)
        // Only the option whose id is exactly "all" gets its own label. Every other option shows
        // its chapter count.
        val label = if (option.id == "all") {
            stringResource(R.string.unlock_all_label)
        } else {
            stringResource(R.string.unlock_count_label, option.chapters.toString())
        }
        Text(text = label, modifier = Modifier.weight(1f))
        // Any non-zero discount, negative included, shows the badge. The discount amount itself is
        // never displayed.
        if (option.discount != 0) {
            Text(text = stringResource(R.string.discount_badge), style = MaterialTheme.typography.caption)
        }
        Text(text = option.coins.toString(), style = MaterialTheme.typography.subtitle1)
    }
}

@Composable
private fun BatchUnlockSummary(
    state: BatchUnlockState,
    onIntent: (BatchUnlockIntent) -> Unit,
) {
    // A missing balance and a missing selection both become 0, so before any choice the coin
    // figure reads 0.
    val balance = state.balance ?: 0
    val coins = state.selectedOption?.coins ?: 0
    Column(
        modifier = Modifier.fillMaxWidth().padding(SpacingTokens.contentPadding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painter = painterResource(R.drawable.ic_batch_unlock_coins), contentDescription = null)
        spacerHeight(SpacingTokens.contentPadding)
        Text(text = coins.toString(), style = MaterialTheme.typography.h5)
        spacerHeight(SpacingTokens.contentPadding)
        val buttonText = if (balance >= coins) R.string.unlock_balance_insufficient else R.string.buy_coins_title
        ButtonKit.SecondaryButton(
            text = stringResource(buttonText),
            onClick = { onIntent(BatchUnlockIntent.Confirm) },
            modifier = Modifier.widthIn(max = UiTokens.cardWidth).fillMaxWidth()
        )
        // The chapter range appears only while an option is selected, for example "11 - 30".
        state.selectedOption?.let { option ->
            spacerHeight(SpacingTokens.contentPadding)
            Text(text = "${option.fromChapter} - ${option.toChapter}", style = MaterialTheme.typography.caption)
        }
        spacerHeight(SpacingTokens.contentPadding)
        // The balance line shows 0 while the balance is still unknown.
        Text(text = stringResource(R.string.replenishment_balance_placeholder) + ": " + balance)
        // isErrorEvent adds an inline message under the summary, unlike isError, which replaces
        // the whole list.
        if (state.isErrorEvent) {
            Text(text = stringResource(R.string.unexpected_error), color = MaterialTheme.colors.error)
        }
    }
}
