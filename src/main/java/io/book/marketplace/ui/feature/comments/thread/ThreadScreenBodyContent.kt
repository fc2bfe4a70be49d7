/*
 * Lays out the thread screen as a full-width Box, padded at the top by UiTokens.tileSize, that
 * picks its content from uiState, followed by a TopAppBar whose buttons send ThreadActions back
 * through actioner. The navigation callbacks reach ThreadStateContent only in the Success case;
 * the other states use only actioner.
 */
package io.book.marketplace.ui.feature.comments.thread

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.reader.theme.SpacingTokens
import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.comments.model.ReportArg
import io.book.marketplace.ui.uikit.EmptyViewWithRetry
import io.book.marketplace.ui.uikit.ProgressIndicators
import io.book.marketplace.ui.uikit.UiTokens

@Composable
fun ThreadScreenBodyContent(
    uiState: ThreadViewState,
    actioner: (ThreadAction) -> Unit,
    closeScreen: () -> Unit,
    openProfile: (UserId) -> Unit,
    openAuthorProfile: (UserId) -> Unit,
    openAuthorization: () -> Unit,
    openReport: (ReportArg) -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = UiTokens.tileSize)
    ) {
        // Empty shows a centred spinner. Initial shows a retry view whose retry click sends
        // ThreadAction.Reload. Success passes the state and every navigation callback on to
        // ThreadStateContent.
        when (uiState) {
            ThreadViewState.Empty -> ProgressIndicators.CircularProgress(
                Modifier.align(Alignment.Center)
            )
            ThreadViewState.Initial -> EmptyViewWithRetry(
                onRetry = { actioner(ThreadAction.Reload) },
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth()
                    .padding(horizontal = SpacingTokens.contentHorizontal)
            )
            is ThreadViewState.Success -> ThreadStateContent(
                uiState,
                closeScreen,
                openProfile,
                openAuthorProfile,
                openAuthorization,
                openReport,
                actioner
            )
        }
    }
    // The navigationIcon slot holds ThreadTopBarActionsContent, which sends Back. The actions slot
    // holds ThreadTopBarNavIcon, which sends OpenReplyEditor.
    TopAppBar(
        title = topBarTitleLambda,
        navigationIcon = { ThreadTopBarActionsContent(actioner) },
        actions = { ThreadTopBarNavIcon(actioner) },
        backgroundColor = MaterialTheme.colors.background
    )
}
