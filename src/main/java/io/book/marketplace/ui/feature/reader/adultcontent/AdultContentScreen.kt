/*
 * Shows the adult-content warning with a confirm button and a go-back button, and connects those
 * buttons to navigation. AdultContentScaffold holds no state and only reports a DisclaimerAction.
 * AdultContentDisclaimerScreen sends Confirm to the ViewModel and Dismiss to the back callback.
 * The reader opens only when the ViewModel later emits an open request, never directly from the
 * click.
 */
package io.book.marketplace.ui.feature.reader.adultcontent

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.AppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel

import app.reader.theme.DefaultPadding

import io.book.marketplace.R
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.ui.uikit.ButtonKit.GhostButton
import io.book.marketplace.ui.uikit.ButtonMaxWidth
import io.book.marketplace.ui.uikit.MaxContentWidth
import io.book.marketplace.ui.uikit.MessageContent
import io.book.marketplace.ui.uikit.PrimaryButton
import io.book.marketplace.utils.ui.eventHandler

/**
 * Lays out a scrollable message area that takes the remaining height, with a fixed action panel
 * beneath it.
 */
@Composable
fun AdultContentScaffold(
    onAction: (DisclaimerAction) -> Unit,
) {
    Scaffold { padding ->
        Column(
            Modifier
                .fillMaxSize()
                .padding(padding),
        ) {
            // weight(1f) gives this column all the height left after the panel, so long text
            // scrolls inside it instead of pushing the buttons off screen. Arrangement.Center
            // keeps short text vertically centred.
            Column(
                modifier = Modifier
                    .padding(horizontal = DefaultPadding)
                    .weight(1f)
                    .fillMaxWidth()
                    .widthIn(max = MaxContentWidth)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The three slots are passed in order: warning icon, centred heading, then
                // explanatory body text.
                MessageContent(
                    {
                        Image(
                            painter = painterResource(R.drawable.ic_warning),
                            contentDescription = stringResource(R.string.reader_warning),
                        )
                    },
                    {
                        Text(
                            text = stringResource(R.string.reader_10_plus),
                            style = MaterialTheme.typography.h1,
                            textAlign = TextAlign.Center,
                        )
                    },
                    {
                        Text(
                            text = stringResource(id = R.string.reader_online_library_warning),
                            style = MaterialTheme.typography.h4,
                        )
                    },
                )
            }

            // Action panel stays below the scrollable message
            Surface(
                elevation = AppBarDefaults.BottomAppBarElevation,
            ) {
                Column(Modifier.fillMaxWidth()) {
                    // Padding comes after the width cap, so ButtonMaxWidth limits the button
                    // including its padding.
                    PrimaryButton(
                        text = stringResource(R.string.reader_confirm),
                        onClick = { onAction(DisclaimerAction.Confirm) },
                        modifier = Modifier
                            .widthIn(max = ButtonMaxWidth)
                            .fillMaxWidth()
                            .align(Alignment.CenterHorizontally)
                            .padding(all = DefaultPadding),
                    )

                    // The back action is drawn in onSurface at disabled alpha so it looks
                    // secondary to Confirm. Only the colour changes, so it still receives clicks.
                    // Its padding leaves out the top edge because the bottom padding of the
                    // Confirm button already separates the two.
                    GhostButton(
                        onClick = { onAction(DisclaimerAction.Dismiss) },
                        modifier = Modifier
                            .widthIn(max = ButtonMaxWidth)
                            .fillMaxWidth()
                            .align(Alignment.CenterHorizontally)
                            .padding(start = DefaultPadding, end = DefaultPadding, bottom = DefaultPadding),
                        contentColor = MaterialTheme.colors.onSurface
                            .copy(alpha = ContentAlpha.disabled),
                    ) {
                        Text(stringResource(R.string.reader_go_back))
                    }
                }
            }
        }
    }
}


/**
 * Entry point for navigation: it gets the Hilt ViewModel, which needs the destination to supply an
 * "id" argument, and turns UI actions into calls.
 */
@Composable
fun AdultContentDisclaimerScreen(
    onBackPressed: () -> Unit,
    openReader: (BookId, Boolean) -> Unit,
) {
    val viewModel: AdultContentDisclaimerViewModel = hiltViewModel()
    // Each open request is split into openReader's book id and audio flag. This is the only way
    // Confirm leads to the reader.
    eventHandler(viewModel.openRequests) { openReader(it.first, it.second) }

    AdultContentScaffold(
        onAction = { action ->
            when (action) {
                // Confirm does not navigate here. Navigation waits until the ViewModel has
                // recorded the visit and emitted a request.
                DisclaimerAction.Confirm -> viewModel.setAdultPermissionGranted()
                // Dismiss goes around the ViewModel, so nothing is recorded for the book.
                DisclaimerAction.Dismiss -> onBackPressed()
            }
        },
    )
}
