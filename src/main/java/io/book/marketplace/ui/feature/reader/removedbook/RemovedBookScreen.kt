/*
 * Shows the screen for a book that is no longer available: an empty view with a back action and a
 * clickable footer that leads to support. The composable collects state from RemovedBookViewModel
 * and leaves once closeScreen turns true. It forwards every event the view model emits to
 * openSupport as ContactSupportAction. Content clicks go through one onAction lambda: the top-bar
 * CloseAction is handled here by calling onBackPressed, and every other action goes to the view
 * model.
 */
package io.book.marketplace.ui.feature.reader.removedbook

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.book.marketplace.R
import io.book.marketplace.ui.uikit.ButtonKit.BackButton
import io.book.marketplace.ui.uikit.EmptyView
import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import io.book.marketplace.ui.uikit.spacerHeight
import io.book.marketplace.ui.uikit.UiTokens
import io.book.marketplace.utils.ui.eventHandler
import androidx.hilt.navigation.compose.hiltViewModel
import app.reader.theme.SpacingTokens

@Composable
fun RemovedBookScreen(
    onBackPressed: () -> Unit,
    openSupport: (RemovedBookAction) -> Unit,
) {
    val viewModel = hiltViewModel<RemovedBookViewModel>()
    val state = viewModel.stateFlow.collectAsState()

    // Keyed on closeScreen, so the effect reruns only when the flag changes. The inner check keeps
    // it from calling onBackPressed on the first composition while the flag is still false.
    LaunchedEffect(state.value.closeScreen) {
        if (state.value.closeScreen) {
            onBackPressed()
        }
    }

    // A support request from the view model is forwarded to openSupport.
    eventHandler(viewModel.events) { openSupport(RemovedBookAction.ContactSupportAction) }

    RemovedBookContent(
        onAction = { action ->
            when (action) {
                // CloseAction never reaches the view model. BackAction and ContactSupportAction
                // are passed on to it.
                RemovedBookAction.CloseAction -> onBackPressed()
                else -> viewModel.onAction(action)
            }
        },
    )
}

@Composable
private fun RemovedBookContent(onAction: (RemovedBookAction) -> Unit) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    BackButton(
                        onClick = { onAction(RemovedBookAction.CloseAction) },
                        tint = Color.Transparent,
                    )
                },
                backgroundColor = MaterialTheme.colors.background,
                elevation = 0.dp,
            )
        },
    ) { paddings ->
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(paddings),
        ) {
            // Centred in the scrolling box and capped at UiTokens.maxContentWidth, so the content
            // stays narrow on wide screens.
            Column(
                modifier =
                    Modifier
                        .align(Alignment.Center)
                        .padding(horizontal = SpacingTokens.horizontalPadding)
                        .widthIn(max = UiTokens.maxContentWidth),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The empty view's action raises BackAction, which goes through the view model,
                // unlike the top-bar button.
                EmptyView({ onAction(RemovedBookAction.BackAction) }, null)

                spacerHeight(SpacingTokens.contentSpacing)

                // The whole footer text is the click target for contacting support.
                Text(
                    text = stringResource(R.string.book_removed_reader_screen_content_footer),
                    modifier = Modifier.clickable {
                        onAction(RemovedBookAction.ContactSupportAction)
                    },
                )
            }
        }
    }
}
