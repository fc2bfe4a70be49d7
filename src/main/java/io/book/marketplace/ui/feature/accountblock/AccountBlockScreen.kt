/*
 * Shows a screen whose state comes from a view model supplied by Hilt. That state is drawn as a
 * progress spinner, a retry view, or an illustration with an optional countdown to when the block
 * ends. User and lifecycle events go back to the view model as AccountBlockAction values through
 * submitAction. Loading is checked before error. Only the final branch shows content, which sends
 * Dismiss when it enters composition and shows the expiry notice only when blockExpireAt is set.
 */
package io.book.marketplace.ui.feature.accountblock

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import io.book.marketplace.R
import io.book.marketplace.ui.uikit.CircularProgress
import io.book.marketplace.ui.uikit.CountdownTimer
import io.book.marketplace.ui.uikit.DisabledActionText
import io.book.marketplace.ui.uikit.EmptyViewWithRetry
import io.book.marketplace.ui.uikit.IllustrationColumn
import io.book.marketplace.ui.uikit.UiTokens
import io.book.marketplace.ui.uikit.spacerHeight
import app.reader.theme.SpacingTokens
import app.text.spans.Formatting

@Composable
fun AccountBlockScreen() {
    // hiltViewModel ties the instance to the current ViewModelStoreOwner, so recomposition reuses
    // the same view model instead of creating a new one.
    val viewModel: AccountBlockViewModel = hiltViewModel()
    AccountBlockWithViewModel(viewModel)
}

@Composable
fun AccountBlockWithViewModel(
    viewModel: AccountBlockViewModel
) {
    // collectAsState starts from the flow's current value and recomposes this tree each time a new
    // state is emitted.
    val uiState = viewModel.stateFlow.collectAsState()
    // The bound reference sends every UI action, Retry or Dismiss, to the view model's
    // submitAction.
    AccountBlockContent(uiState.value, viewModel::submitAction)
}

@Composable
fun AccountBlockContent(
    uiState: AccountBlockState,
    onAction: (AccountBlockAction) -> Unit
) {
    Scaffold { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            // The branches are checked in order, so a state with both isLoading and isError true
            // shows only the spinner.
            when {
                uiState.isLoading -> {
                    CircularProgress(modifier = Modifier.align(Alignment.Center))
                }

                uiState.isError -> {
                    // Tapping retry sends AccountBlockAction.Retry to the view model, which can
                    // then emit a new loading or content state.
                    EmptyViewWithRetry(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .fillMaxWidth()
                            .padding(horizontal = SpacingTokens.large),
                        onRetryClick = { onAction(AccountBlockAction.Retry) }
                    )
                }

                else -> {
                    // This branch is reached only when neither flag is set; a null blockExpireAt
                    // still shows the illustration but no countdown.
                    AccountBlockScreenContent(uiState.blockExpireAt, onAction)
                }
            }
        }
    }
}

@Composable
fun AccountBlockScreenContent(
    blockExpireAt: Long?,
    actioner: (AccountBlockAction) -> Unit
) {
    // Keyed on Unit, so Dismiss is sent once each time this content enters composition, not on
    // recomposition; going back through loading or error and returning here sends it again.
    LaunchedEffect(Unit) {
        actioner(AccountBlockAction.Dismiss)
    }

    Column(
        modifier = Modifier
            .padding(horizontal = SpacingTokens.medium)
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(
                vertical = SpacingTokens.medium
            ),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // An empty first child of the SpaceBetween column, placed before the illustration, with
        // the expiry box as the last child.
        Spacer(modifier = Modifier)

        IllustrationColumn(
            image = AccountBlockComposables.iconContent,
            title = AccountBlockComposables.titleContent,
            description = AccountBlockComposables.bodyContent,
        )

        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // With a null expiry the box stays empty.
            blockExpireAt?.let { timestamp ->
                BlockExpiryNotice(timestamp)
            }
        }
    }
}

@Composable
fun BlockExpiryNotice(blockExpireAt: Long) {
    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.your_account_will_be_unblocked_in),
            style = MaterialTheme.typography.caption,
        )
        spacerHeight(SpacingTokens.medium)
        // width comes before fillMaxWidth, so the fill is bounded by UiTokens.cardWidth. countTo
        // is computed when this composes: an expiry 90 000 ms ahead gives 90 000, and an expiry
        // already past gives a negative value. onFormatting divides each value it gets by 1000
        // before calling formatDuration.
        DisabledActionText(
            modifier = Modifier
                .width(UiTokens.cardWidth)
                .fillMaxWidth()) {
            // blockExpireAt is epoch milliseconds; the timer counts the time left.
            CountdownTimer(
                countTo = blockExpireAt - System.currentTimeMillis(),
                onEnd = { },
                onFormatting = { Formatting.formatDuration(it / 1000, false) }
            )
        }

    }
}
